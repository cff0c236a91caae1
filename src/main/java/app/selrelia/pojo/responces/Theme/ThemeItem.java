/*
 * Holds an id and a name, each read by Gson from its own JSON key and null if absent.
 */
package app.selrelia.pojo.responces.Theme;

import com.google.gson.annotations.SerializedName;

public class ThemeItem {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId(){
        return id;
    }

    public String getName(){
        return name;
    }
}
