/*
 * Gson holder for the about page body: a pheader string and a pdsp object that carries the message
 * texts. Either field stays null if its key is missing from the JSON.
 */
package app.selrelia.pojo.responces.about;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Content {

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
