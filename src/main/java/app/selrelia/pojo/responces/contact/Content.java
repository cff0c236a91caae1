/*
 * Holds one parsed contact response node: Gson reads the "pheader" string and the nested "pdsp"
 * object into a Pdsp, and leaves either field null when its key is missing.
 */
package app.selrelia.pojo.responces.contact;

import com.google.gson.annotations.SerializedName;

public class Content{

	@SerializedName("pheader")
	private String pheader;

	@SerializedName("pdsp")
	private Pdsp pdsp;

	public void setPheader(String pheader){
		this.pheader = pheader;
	}

	public String getPheader(){
		return pheader;
	}

	public void setPdsp(Pdsp pdsp){
		this.pdsp = pdsp;
	}

	public Pdsp getPdsp(){
		return pdsp;
	}

	@Override
 	public String toString(){
		return 
			"Content{" + 
			"pheader = '" + pheader + '\'' + 
			",pdsp = '" + pdsp + '\'' + 
			"}";
		}
}
