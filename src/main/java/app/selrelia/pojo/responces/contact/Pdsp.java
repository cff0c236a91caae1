/*
 * Maps the "pdsp" object of a contact response. Gson fills the nine fields through reflection,
 * matching the JSON keys named in each @SerializedName. Renaming a Java field is therefore
 * harmless, but changing an annotation stops that key from being read. Keys absent from the JSON
 * leave their fields null.
 */
package app.selrelia.pojo.responces.contact;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pdsp{

	@SerializedName("msg4")
	private String msg4;

	@SerializedName("msg3")
	private String msg3;

	@SerializedName("msg2")
	private String msg2;

	@SerializedName("msg1")
	private String msg1;

	@SerializedName("address")
	private String address;

	/**
	 * Each element of the "web" array is read into a WebItem. A missing or null key leaves this
	 * list null rather than empty, so check it before iterating.
	 */
	@SerializedName("web")
	private List<WebItem> web;

	@SerializedName("contact")
	private String contact;

	@SerializedName("msg5")
	private String msg5;

	@SerializedName("email")
	private String email;

	public void setMsg4(String msg4){
		this.msg4 = msg4;
	}

	public String getMsg4(){
		return msg4;
	}

	public void setMsg3(String msg3){
		this.msg3 = msg3;
	}

	public String getMsg3(){
		return msg3;
	}

	public void setMsg2(String msg2){
		this.msg2 = msg2;
	}

	public String getMsg2(){
		return msg2;
	}

	public void setMsg1(String msg1){
		this.msg1 = msg1;
	}

	public String getMsg1(){
		return msg1;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	/**
	 * Stores the given list itself, so later changes to it show through getWeb.
	 */
	public void setWeb(List<WebItem> web){
		this.web = web;
	}

	public List<WebItem> getWeb(){
		return web;
	}

	public void setContact(String contact){
		this.contact = contact;
	}

	public String getContact(){
		return contact;
	}

	public void setMsg5(String msg5){
		this.msg5 = msg5;
	}

	public String getMsg5(){
		return msg5;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	/**
	 * Puts every value, a null included, inside single quotes, so an unset field prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"Pdsp{" + 
			"msg4 = '" + msg4 + '\'' + 
			",msg3 = '" + msg3 + '\'' + 
			",msg2 = '" + msg2 + '\'' + 
			",msg1 = '" + msg1 + '\'' + 
			",address = '" + address + '\'' + 
			",web = '" + web + '\'' + 
			",contact = '" + contact + '\'' + 
			",msg5 = '" + msg5 + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}
}
