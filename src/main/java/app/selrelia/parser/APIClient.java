package app.selrelia.parser;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit instance for APIInterface. Its base URL comes from the setting selrelia.api.url (a
 * Java system property), by default the API on this machine; a changed setting takes effect at
 * the next call. Callbacks are posted to the main looper, where the fragments touch their views.
 */
public class APIClient {
    public static final String BASE_URL_SETTING = "selrelia.api.url";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_SETTING, "http://127.0.0.1:8080/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
