/*
 * Maps one design detail response: "pheader" and "pdsp" as plain strings, and "pcontent" read by
 * Gson into this package's Pcontent.
 */
package app.selrelia.pojo.responces.designDetails;

import com.google.gson.annotations.SerializedName;

public class Content{

	@SerializedName("pheader")
	private String pheader;

	@SerializedName("pcontent")
	private Pcontent pcontent;

	/**
	 * Here "pdsp" must be a JSON string. A JSON object under this key, like the one the contact
	 * response reads into Pdsp, fails to parse into this field.
	 */
	@SerializedName("pdsp")
	private String pdsp;

	public void setPheader(String pheader){
		this.pheader = pheader;
	}

	public String getPheader(){
		return pheader;
	}

	public void setPcontent(Pcontent pcontent){
		this.pcontent = pcontent;
	}

	public Pcontent getPcontent(){
		return pcontent;
	}

	public void setPdsp(String pdsp){
		this.pdsp = pdsp;
	}

	public String getPdsp(){
		return pdsp;
	}

	@Override
 	public String toString(){
		return 
			"Content{" + 
			"pheader = '" + pheader + '\'' + 
			",pcontent = '" + pcontent + '\'' + 
			",pdsp = '" + pdsp + '\'' + 
			"}";
		}
}
