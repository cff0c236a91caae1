/*
 * Gson fills name, url and detail from their JSON keys, and the getters return them as parsed,
 * null for any key the answer omits.
 */
package app.selrelia.pojo.responces.contact;

import com.google.gson.annotations.SerializedName;

public class WebItem {

	@SerializedName("name")
	private String name;

	@SerializedName("url")
	private String url;

	@SerializedName("detail")
	private String detail;

	public String getName(){
		return name;
	}

	public String getUrl(){
		return url;
	}

	public String getDetail(){
		return detail;
	}
}
