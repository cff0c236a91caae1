package app.selrelia.pojo.responces.GameCat;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer. On an error, content is null and msg and err_num say why.
 */
public class CatResponse {

    @SerializedName("msg")
    private String msg;

    @SerializedName("error_name")
    private String errorName;

    @SerializedName("error")
    private int error;

    @SerializedName("err_num")
    private int errNum;

    @SerializedName("content")
    private Content content;

    public String getMsg(){
        return msg;
    }

    public int getErrNum(){
        return errNum;
    }

    public Content getContent(){
        return content;
    }
}
