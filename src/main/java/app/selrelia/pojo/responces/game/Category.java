/*
 * A category's id and name, which Gson binds to the same-named keys and leaves null when absent.
 */
package app.selrelia.pojo.responces.game;

import com.google.gson.annotations.SerializedName;

public class Category {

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
