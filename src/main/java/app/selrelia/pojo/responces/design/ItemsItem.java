/*
 * Gson binds each field to the JSON key in its annotation, including the nested product_item and
 * theme objects and the image string list.
 */
package app.selrelia.pojo.responces.design;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One design of a list page.
 */
public class ItemsItem {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("code")
	private String code;

	/**
	 * Price is kept as the text the JSON holds, not as a number.
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("wlink")
	private String wlink;

	/**
	 * One string per image, in JSON order, and null rather than empty when the key is missing.
	 */
	@SerializedName("image")
	private List<String> image;

	/**
	 * Resolves to ProductItem in this same package, not the designDetails class of the same name.
	 */
	@SerializedName("product_item")
	private ProductItem productItem;

	@SerializedName("theme")
	private Theme theme;

	public String getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public String getCode(){
		return code;
	}

	public String getPrice(){
		return price;
	}

	public String getWlink(){
		return wlink;
	}

	public List<String> getImage(){
		return image;
	}

	public ProductItem getProductItem(){
		return productItem;
	}

	public Theme getTheme(){
		return theme;
	}
}
