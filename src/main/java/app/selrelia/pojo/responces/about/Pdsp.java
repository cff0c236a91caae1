/*
 * Gson holder for five message strings keyed msg1 to msg5. Each getter returns the text under its
 * key, or null when that key is absent. Gson matches fields by key name, so the declaration order
 * msg4, msg3, msg2, msg1, msg5 does not affect parsing.
 */
package app.selrelia.pojo.responces.about;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Pdsp {

    @SerializedName("msg4")
    private String msg4;

    @SerializedName("msg3")
    private String msg3;

    @SerializedName("msg2")
    private String msg2;

    @SerializedName("msg1")
    private String msg1;

    @SerializedName("msg5")
    private String msg5;

    public void setMsg4(String msg4){
        this.msg4 = msg4;
    }

    public String getMsg4(){
        return msg4;
    }

    public void setMsg3(String msg3){
        this.msg3 = msg3;
    }

    public String getMsg3(){
        return msg3;
    }

    public void setMsg2(String msg2){
        this.msg2 = msg2;
    }

    public String getMsg2(){
        return msg2;
    }

    public void setMsg1(String msg1){
        this.msg1 = msg1;
    }

    public String getMsg1(){
        return msg1;
    }

    public void setMsg5(String msg5){
        this.msg5 = msg5;
    }

    public String getMsg5(){
        return msg5;
    }

    @Override
    public String toString(){
        // Fields print in declaration order, so the output lists msg4 first and msg5 last rather
        // than in numeric order.
        return 
            "Pdsp{" +
            "msg4 = '" + msg4 + '\'' + 
            ",msg3 = '" + msg3 + '\'' + 
            ",msg2 = '" + msg2 + '\'' + 
            ",msg1 = '" + msg1 + '\'' + 
            ",msg5 = '" + msg5 + '\'' + 
            "}";
        }
}
