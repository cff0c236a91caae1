/*
 * Holds one section of a game-details JSON response for Gson: a header string, a nested Pcontent
 * object and a pdsp string, each bound to the JSON key named in its annotation.
 */
package app.selrelia.pojo.responces.gameDetails;

import com.google.gson.annotations.SerializedName;

public class Content{

	@SerializedName("pheader")
	private  String pheader;

	@SerializedName("pcontent")
	private  Pcontent pcontent;

	@SerializedName("pdsp")
	private  String pdsp;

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
		// Builds the text by concatenation, so a null field prints as null and pcontent prints
		// through its own toString.
		return 
			"Content{" + 
			"pheader = '" + pheader + '\'' + 
			",pcontent = '" + pcontent + '\'' + 
			",pdsp = '" + pdsp + '\'' + 
			"}";
		}
}
