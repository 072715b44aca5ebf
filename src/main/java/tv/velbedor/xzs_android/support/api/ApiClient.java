/*
 * Builds one Retrofit-backed ApiService and one OkHttpClient in a static initializer, so both
 * exist before any static method runs and all callers share them. getApi hands out the typed
 * service. execute and enqueue run raw OkHttp requests on the shared client, either blocking or in
 * the background. fetchJson sends a GET and leaves the reply to ResponseHandler, which parses the
 * body and passes the JsonElement to a ResultListener. newUploadManager builds a separate upload
 * manager on every call.
 */
package tv.velbedor.xzs_android.support.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import tv.velbedor.xzs_android.support.service.ApiService;

/**
 * A simple api client wrapper
 */
public class ApiClient
{
    /** Taken from the system property xzs.api.url where it is set. */
    public static final String BASE_URL = System.getProperty("xzs.api.url", "http://api.service.example/v2/");
    private static ApiService api;
    private static final OkHttpClient client;

    static
    {
        // With LOWER_CASE_WITH_UNDERSCORES, a Java field such as avatarUrl maps to the JSON key
        // avatar_url, both when reading and when writing.
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create()
                ))
                .build()
                .create(ApiService.class);

        client = new OkHttpClient();
    }

    public static ApiService getApi()
    {
        return api;
    }

    /** Uploads go to the host ("host:port", plain http) in the system property xzs.upload.host where it is set, else to the SDK's default. */
    public static UploadManager newUploadManager()
    {
        String host = System.getProperty("xzs.upload.host");
        return host == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{host})).useHttps(false).build());
    }

    public static Response execute(Request request) throws IOException
    {
        // Blocks the calling thread until the response headers arrive. The caller owns the
        // returned Response and must close it.
        return client.newCall(request).execute();
    }

    public static void enqueue(Request request, Callback callback)
    {
        client.newCall(request).enqueue(callback);
    }

    public static void fetchJson(String url, ResultListener listener)
    {
        Request request = new Request.Builder()
                .url(url)
                .build();

        // Request.Builder defaults to GET. The callback runs on an OkHttp worker thread, so the
        // listener is not called on the Android main thread.
        client.newCall(request).enqueue(new ResponseHandler(listener));
    }

    public interface ResultListener
    {
        void onResult(JsonElement response);
    }
}
