/*
 * One genre's id and name, read by Gson from their JSON keys and null when missing.
 */
package app.selrelia.pojo.responces.gameDetails;

import com.google.gson.annotations.SerializedName;

public class GenreItem {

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
