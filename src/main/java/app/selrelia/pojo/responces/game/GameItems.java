/*
 * Maps one game entry from the "items" array of a game listing. Gson fills each field from the
 * JSON key in its @SerializedName and builds the nested Level, Type, Category, Age and Group from
 * their keys. The getters and setters only read and write the fields. Absent keys leave object
 * fields null and error 0.
 */
package app.selrelia.pojo.responces.game;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameItems{

	@SerializedName("msg")
	private String msg;

	/**
	 * Declared as a list of Object, so Gson picks each element's type from the JSON: strings stay
	 * String, numbers become Double and objects become maps.
	 */
	@SerializedName("image")
	private List<Object> image;

	@SerializedName("code")
	private String code;

	@SerializedName("level")
	private Level level;

	@SerializedName("description")
	private String description;

	/**
	 * Being an int, 0 here also stands for a missing key; a non-numeric value makes parsing fail.
	 */
	@SerializedName("error")
	private int error;

	@SerializedName("type")
	private Type type;

	@SerializedName("wlink")
	private String wlink;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private String id;

	@SerializedName("category")
	private Category category;

	@SerializedName("age")
	private Age age;

	@SerializedName("group")
	private Group group;

	public void setMsg(String msg){
		this.msg = msg;
	}

	public String getMsg(){
		return msg;
	}

	public void setImage(List<Object> image){
		this.image = image;
	}

	public List<Object> getImage(){
		return image;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setLevel(Level level){
		this.level = level;
	}

	public Level getLevel(){
		return level;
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

	public void setType(Type type){
		this.type = type;
	}

	public Type getType(){
		return type;
	}

	public void setWlink(String wlink){
		this.wlink = wlink;
	}

	public String getWlink(){
		return wlink;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setCategory(Category category){
		this.category = category;
	}

	public Category getCategory(){
		return category;
	}

	public void setAge(Age age){
		this.age = age;
	}

	public Age getAge(){
		return age;
	}

	public void setGroup(Group group){
		this.group = group;
	}

	public Group getGroup(){
		return group;
	}

	/**
	 * The output is labelled "ItemsItem", not GameItems, so search logs by that label; every
	 * value, null included, is wrapped in single quotes.
	 */
	@Override
 	public String toString(){
		return 
			"ItemsItem{" + 
			"msg = '" + msg + '\'' + 
			",image = '" + image + '\'' + 
			",code = '" + code + '\'' + 
			",level = '" + level + '\'' + 
			",description = '" + description + '\'' + 
			",error = '" + error + '\'' + 
			",type = '" + type + '\'' + 
			",wlink = '" + wlink + '\'' + 
			",name = '" + name + '\'' + 
			",id = '" + id + '\'' + 
			",category = '" + category + '\'' + 
			",age = '" + age + '\'' + 
			",group = '" + group + '\'' + 
			"}";
		}
}
