/*
 * Maps one game entry from a game-details JSON response for Gson. Each field's @SerializedName
 * gives the JSON key it is read from and written to, and nested objects and lists map onto other
 * classes in this package. Callers read the result through the getters, and the setters let code
 * build or change an entry by hand. Nothing here checks or links fields, so a key absent from the
 * JSON leaves its field at the Java default. toString dumps every field for logging.
 */
package app.selrelia.pojo.responces.gameDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemsItem{

	@SerializedName("msg")
	private  String msg;

	/**
	 * Holds the list Gson builds from the JSON array, and is null rather than an empty list when
	 * the key is missing.
	 */
	@SerializedName("occasion")
	private  List<OccasionItem_game> occasion;

	@SerializedName("code")
	private  String code;

	@SerializedName("description")
	private  String description;

	@SerializedName("rules")
	private  String rules;

	/**
	 * A primitive int, so a missing or null error key leaves 0 rather than null, and callers
	 * cannot tell an absent value from zero.
	 */
	@SerializedName("error")
	private  int error;

	@SerializedName("type")
	private  Type type;

	@SerializedName("wlink")
	private  String wlink;

	@SerializedName("duration")
	private  Duration duration;

	@SerializedName("genre")
	private  List<GenreItem> genre;

	@SerializedName("prep")
	private  Prep prep;

	@SerializedName("theme")
	private  List<ThemeData> theme;

	@SerializedName("id")
	private  String id;

	@SerializedName("tag")
	private  List<TagItem_game> tag;

	@SerializedName("group")
	private  Group group;

	/**
	 * Elements are typed Object, so Gson picks each element's Java type from its JSON value:
	 * objects become maps, arrays become lists and numbers become Double.
	 */
	@SerializedName("image")
	private  List<Object> image;

	@SerializedName("cost")
	private  Cost cost;

	@SerializedName("level")
	private  Level level;

	@SerializedName("requirement")
	private  String requirement;

	@SerializedName("steps")
	private  String steps;

	@SerializedName("people")
	private  List<PeopleItem> people;

	@SerializedName("hits")
	private  String hits;

	@SerializedName("winner")
	private  String winner;

	/**
	 * The annotation, not the field name, ties this field to the underscored JSON key, so the
	 * field can be renamed only if the annotation value is kept.
	 */
	@SerializedName("names_other")
	private  String namesOther;

	@SerializedName("name")
	private  String name;

	@SerializedName("category")
	private  Category category;

	@SerializedName("age")
	private  Age age;

	public void setMsg(String msg){
		this.msg = msg;
	}

	public String getMsg(){
		return msg;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later edits to that list show through this
	 * entry; the other list setters behave the same way.
	 */
	public void setOccasion(List<OccasionItem_game> occasion){
		this.occasion = occasion;
	}

	public List<OccasionItem_game> getOccasion(){
		return occasion;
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

	public void setRules(String rules){
		this.rules = rules;
	}

	public String getRules(){
		return rules;
	}

	/**
	 * Takes an int, so the value cannot be set back to an absent state.
	 */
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

	public void setDuration(Duration duration){
		this.duration = duration;
	}

	public Duration getDuration(){
		return duration;
	}

	public void setGenre(List<GenreItem> genre){
		this.genre = genre;
	}

	public List<GenreItem> getGenre(){
		return genre;
	}

	public void setPrep(Prep prep){
		this.prep = prep;
	}

	public Prep getPrep(){
		return prep;
	}

	public void setTheme(List<ThemeData> theme){
		this.theme = theme;
	}

	public List<ThemeData> getTheme(){
		return theme;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setTag(List<TagItem_game> tag){
		this.tag = tag;
	}

	public List<TagItem_game> getTag(){
		return tag;
	}

	public void setGroup(Group group){
		this.group = group;
	}

	public Group getGroup(){
		return group;
	}

	public void setImage(List<Object> image){
		this.image = image;
	}

	/**
	 * Returns the stored list itself, so callers that cast its elements must expect the
	 * Gson-chosen types noted on the field.
	 */
	public List<Object> getImage(){
		return image;
	}

	public void setCost(Cost cost){
		this.cost = cost;
	}

	public Cost getCost(){
		return cost;
	}

	public void setLevel(Level level){
		this.level = level;
	}

	public Level getLevel(){
		return level;
	}

	public void setRequirement(String requirement){
		this.requirement = requirement;
	}

	public String getRequirement(){
		return requirement;
	}

	public void setSteps(String steps){
		this.steps = steps;
	}

	public String getSteps(){
		return steps;
	}

	public void setPeople(List<PeopleItem> people){
		this.people = people;
	}

	public List<PeopleItem> getPeople(){
		return people;
	}

	public void setHits(String hits){
		this.hits = hits;
	}

	public String getHits(){
		return hits;
	}

	public void setWinner(String winner){
		this.winner = winner;
	}

	public String getWinner(){
		return winner;
	}

	public void setNamesOther(String namesOther){
		this.namesOther = namesOther;
	}

	public String getNamesOther(){
		return namesOther;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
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

	@Override
 	public String toString(){
		// Concatenates every field and quotes each value: null fields print as null, nested
		// objects and lists use their own toString, and the JSON key names_other serves as the
		// label for namesOther.
		return 
			"ItemsItem{" + 
			"msg = '" + msg + '\'' + 
			",occasion = '" + occasion + '\'' + 
			",code = '" + code + '\'' + 
			",description = '" + description + '\'' + 
			",rules = '" + rules + '\'' + 
			",error = '" + error + '\'' + 
			",type = '" + type + '\'' + 
			",wlink = '" + wlink + '\'' + 
			",duration = '" + duration + '\'' + 
			",genre = '" + genre + '\'' + 
			",prep = '" + prep + '\'' + 
			",theme = '" + theme + '\'' + 
			",id = '" + id + '\'' + 
			",tag = '" + tag + '\'' + 
			",group = '" + group + '\'' + 
			",image = '" + image + '\'' + 
			",cost = '" + cost + '\'' + 
			",level = '" + level + '\'' + 
			",requirement = '" + requirement + '\'' + 
			",steps = '" + steps + '\'' + 
			",people = '" + people + '\'' + 
			",hits = '" + hits + '\'' + 
			",winner = '" + winner + '\'' + 
			",names_other = '" + namesOther + '\'' + 
			",name = '" + name + '\'' + 
			",category = '" + category + '\'' + 
			",age = '" + age + '\'' + 
			"}";
		}
}
