/*
 * Wraps the "pcontent" object of a design listing response: Gson reads it into this package's
 * Pcontent and leaves it null when the key is absent.
 */
package app.selrelia.pojo.responces.design;

import com.google.gson.annotations.SerializedName;

public class Content{

	@SerializedName("pcontent")
	private Pcontent pcontent;

	public void setPcontent(Pcontent pcontent){
		this.pcontent = pcontent;
	}

	public Pcontent getPcontent(){
		return pcontent;
	}

	@Override
 	public String toString(){
		return 
			"Content{" + 
			"pcontent = '" + pcontent + '\'' + 
			"}";
		}
}
