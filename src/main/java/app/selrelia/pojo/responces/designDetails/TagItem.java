/*
 * One tag's id and name, read by Gson from their JSON keys and null when missing.
 */
package app.selrelia.pojo.responces.designDetails;

import com.google.gson.annotations.SerializedName;

public class TagItem {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	public String getId(){
		return id;
	}

	public String getName(){
		return name;
	}
}
