/*
 * Holds the theme pagination's "rttlrecords" total. Being a primitive int, it reads 0 rather than
 * null when Gson finds no matching key.
 */
package app.selrelia.pojo.responces.Theme;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Rpagination {

    @SerializedName("rttlrecords")
    private int rttlrecords;

    public void setRttlrecords(int rttlrecords){
        this.rttlrecords = rttlrecords;
    }

    public int getRttlrecords(){
        return rttlrecords;
    }

    @Override
    public String toString(){
        return 
            "Rpagination{" +
            "rttlrecords = '" + rttlrecords + '\'' + 
            "}";
        }
}
