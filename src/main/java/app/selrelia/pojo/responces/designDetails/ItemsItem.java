/*
 * Maps one entry of a design detail's item list. Gson matches each JSON key named in
 * @SerializedName to its field and builds the nested Product, ProductItem and Theme, and the
 * OccasionItem and TagItem lists, from the matching keys. The getters and setters only read and
 * write those fields. Absent keys leave object and list fields null and the int error field 0.
 */
package app.selrelia.pojo.responces.designDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemsItem{

	@SerializedName("msg")
	private String msg;

	@SerializedName("occasion")
	private List<OccasionItem> occasion;

	/**
	 * Each "image" element must be a JSON string; an object inside the array makes parsing fail.
	 */
	@SerializedName("image")
	private List<String> image;

	@SerializedName("product")
	private Product product;

	@SerializedName("code")
	private String code;

	@SerializedName("description")
	private String description;

	/**
	 * Read as an int, so this is 0 both when the key is missing and when it is sent as 0; a
	 * non-numeric value makes parsing fail.
	 */
	@SerializedName("error")
	private int error;

	@SerializedName("wlink")
	private String wlink;

	/**
	 * hits and price are Strings, so callers wanting numbers must parse them and handle text that
	 * isn't numeric.
	 */
	@SerializedName("hits")
	private String hits;

	@SerializedName("price")
	private String price;

	/**
	 * The JSON key uses an underscore, so the annotation, not the field name, decides what Gson
	 * matches.
	 */
	@SerializedName("product_item")
	private ProductItem productItem;

	@SerializedName("name")
	private String name;

	@SerializedName("theme")
	private Theme theme;

	@SerializedName("id")
	private String id;

	@SerializedName("tag")
	private List<TagItem> tag;

	public void setMsg(String msg){
		this.msg = msg;
	}

	public String getMsg(){
		return msg;
	}

	public void setOccasion(List<OccasionItem> occasion){
		this.occasion = occasion;
	}

	public List<OccasionItem> getOccasion(){
		return occasion;
	}

	public void setImage(List<String> image){
		this.image = image;
	}

	public List<String> getImage(){
		return image;
	}

	public void setProduct(Product product){
		this.product = product;
	}

	public Product getProduct(){
		return product;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setError(int error){
		this.error = error;
	}

	public int getError(){
		return error;
	}

	public void setWlink(String wlink){
		this.wlink = wlink;
	}

	public String getWlink(){
		return wlink;
	}

	public void setHits(String hits){
		this.hits = hits;
	}

	public String getHits(){
		return hits;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setProductItem(ProductItem productItem){
		this.productItem = productItem;
	}

	public ProductItem getProductItem(){
		return productItem;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setTheme(Theme theme){
		this.theme = theme;
	}

	public Theme getTheme(){
		return theme;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setTag(List<TagItem> tag){
		this.tag = tag;
	}

	public List<TagItem> getTag(){
		return tag;
	}

	/**
	 * Puts every value in single quotes, including nested objects, lists and the int error, and
	 * labels productItem by its JSON key.
	 */
	@Override
 	public String toString(){
		return 
			"ItemsItem{" + 
			"msg = '" + msg + '\'' + 
			",occasion = '" + occasion + '\'' + 
			",image = '" + image + '\'' + 
			",product = '" + product + '\'' + 
			",code = '" + code + '\'' + 
			",description = '" + description + '\'' + 
			",error = '" + error + '\'' + 
			",wlink = '" + wlink + '\'' + 
			",hits = '" + hits + '\'' + 
			",price = '" + price + '\'' + 
			",product_item = '" + productItem + '\'' + 
			",name = '" + name + '\'' + 
			",theme = '" + theme + '\'' + 
			",id = '" + id + '\'' + 
			",tag = '" + tag + '\'' + 
			"}";
		}
}
