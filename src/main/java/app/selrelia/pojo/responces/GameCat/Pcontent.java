/*
 * Gson maps the "rpagination" and "items" keys onto a pagination record and a CatItem list. A
 * missing key leaves its field null.
 */
package app.selrelia.pojo.responces.GameCat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Pcontent{

    @SerializedName("rpagination")
    private Rpagination rpagination;

    /**
     * An empty JSON array yields an empty list, while a missing key yields null, so callers need
     * to handle both.
     */
    @SerializedName("items")
    private List<CatItem> items;

    public void setRpagination(Rpagination rpagination){
        this.rpagination = rpagination;
    }

    public Rpagination getRpagination(){
        return rpagination;
    }

    public void setItems(List<CatItem> items){
        this.items = items;
    }

    public List<CatItem> getItems(){
        return items;
    }

    @Override
    public String toString(){
        return 
            "Pcontent{" +
            "rpagination = '" + rpagination + '\'' + 
            ",items = '" + items + '\'' + 
            "}";
        }
}
