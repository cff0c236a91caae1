/*
 * Holds one page of a design listing: the "scriteria" string, the paging counts in Rpagination and
 * the "items" array, read element by element into ItemsItem. Gson fills these through the
 * annotated fields, not the setters.
 */
package app.selrelia.pojo.responces.design;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pcontent{

	@SerializedName("scriteria")
	private String scriteria;

	@SerializedName("rpagination")
	private Rpagination rpagination;

	/**
	 * A missing or null "items" key leaves this null, not an empty list.
	 */
	@SerializedName("items")
	private List<ItemsItem> items;

	public void setScriteria(String scriteria){
		this.scriteria = scriteria;
	}

	public String getScriteria(){
		return scriteria;
	}

	public void setRpagination(Rpagination rpagination){
		this.rpagination = rpagination;
	}

	public Rpagination getRpagination(){
		return rpagination;
	}

	public void setItems(List<ItemsItem> items){
		this.items = items;
	}

	public List<ItemsItem> getItems(){
		return items;
	}

	@Override
 	public String toString(){
		return 
			"Pcontent{" + 
			"scriteria = '" + scriteria + '\'' + 
			",rpagination = '" + rpagination + '\'' + 
			",items = '" + items + '\'' + 
			"}";
		}
}
