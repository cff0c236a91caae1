/*
 * Holds the paging counts of a design listing as Gson parses them.
 */
package app.selrelia.pojo.responces.design;

import com.google.gson.annotations.SerializedName;

public class Rpagination{

	/**
	 * Being an int, this reads 0 when the key is missing, and a value Gson can't read as a number
	 * makes parsing fail.
	 */
	@SerializedName("rshowrecords")
	private int rshowrecords;

	/**
	 * Kept as a String, unlike rshowrecords, so parse it before doing arithmetic with it.
	 */
	@SerializedName("rttlrecords")
	private String rttlrecords;

	public void setRshowrecords(int rshowrecords){
		this.rshowrecords = rshowrecords;
	}

	public int getRshowrecords(){
		return rshowrecords;
	}

	public void setRttlrecords(String rttlrecords){
		this.rttlrecords = rttlrecords;
	}

	public String getRttlrecords(){
		return rttlrecords;
	}

	@Override
 	public String toString(){
		return 
			"Rpagination{" + 
			"rshowrecords = '" + rshowrecords + '\'' + 
			",rttlrecords = '" + rttlrecords + '\'' + 
			"}";
		}
}
