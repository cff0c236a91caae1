/*
 * Gson target for the about-page reply: a status part (msg, error, error_name, err_num) beside the
 * page content, with each field filled from the JSON key named in its @SerializedName. The int
 * fields read 0 and the others null when their keys are absent, so an error of 0 cannot be told
 * apart from a missing error key.
 */
package app.selrelia.pojo.responces.about;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AboutResponse {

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

    public void setMsg(String msg){
        this.msg = msg;
    }

    public String getMsg(){
        return msg;
    }

    public void setErrorName(String errorName){
        this.errorName = errorName;
    }

    public String getErrorName(){
        return errorName;
    }

    public void setError(int error){
        this.error = error;
    }

    public int getError(){
        return error;
    }

    public void setErrNum(int errNum){
        this.errNum = errNum;
    }

    public int getErrNum(){
        return errNum;
    }

    public void setContent(Content content){
        this.content = content;
    }

    public Content getContent(){
        return content;
    }

    @Override
    public String toString(){
        // Labels each value by its JSON key name rather than its Java name, so errorName prints as
        // error_name and errNum as err_num.
        return 
            "AboutResponse{" +
            "msg = '" + msg + '\'' + 
            ",error_name = '" + errorName + '\'' + 
            ",error = '" + error + '\'' + 
            ",err_num = '" + errNum + '\'' + 
            ",content = '" + content + '\'' + 
            "}";
        }
}
