/*
 * Gson writes the theme payload's "pcontent" object straight into the field by reflection. The
 * field stays null when that key is missing.
 */
package app.selrelia.pojo.responces.Theme;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Content {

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
