/*
 * Wraps the items array, and getItems returns Gson's list, or null when items is missing.
 */
package app.selrelia.pojo.responces.gameDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pcontent {

	@SerializedName("items")
	private List<ItemsItem> items;

	public List<ItemsItem> getItems(){
		return items;
	}
}
