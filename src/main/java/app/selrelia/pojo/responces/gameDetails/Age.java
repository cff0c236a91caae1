/*
 * A from and to range for the details answer, both strings and null when the key is absent.
 */
package app.selrelia.pojo.responces.gameDetails;

import com.google.gson.annotations.SerializedName;

public class Age {

	@SerializedName("from")
	private String from;

	@SerializedName("to")
	private String to;

	public String getFrom(){
		return from;
	}

	public String getTo(){
		return to;
	}
}
