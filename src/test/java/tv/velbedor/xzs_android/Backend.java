package tv.velbedor.xzs_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.util.concurrent.Callable;

import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import okhttp3.Request;
import retrofit2.Call;
import stubs.backend.ApiServer;
import tv.velbedor.xzs_android.support.api.ApiClient;

/**
 * The tests' one helper: starts the API server replacement once per JVM and points the app at it
 * through the system properties xzs.api.url (before ApiClient loads), xzs.upload.host and
 * xzs.files.url.
 */
public final class Backend {
    public static final String USER_PHONE = "13800000001";
    public static final String USER_PASSWORD = "secret1";

    private Backend() {
    }

    /** Starts the replacement once per JVM and sets it answering every request again. */
    public static synchronized String start() {
        // Retrofit takes its Android platform, which hands callbacks to the main looper as on a
        // device, only when the VM says it is Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        if (System.getProperty("xzs.api.url") == null) {
            try {
                ApiServer server = new ApiServer().start();
                System.setProperty("xzs.upload.host", server.uploadHost());
                System.setProperty("xzs.files.url", server.filesUrl());
                System.setProperty("xzs.api.url", server.baseUrl());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!picassoSet) {
            // Images come from the replacement; an address the app names elsewhere is not fetched.
            Picasso.setSingletonInstance(new Picasso.Builder(org.robolectric.RuntimeEnvironment.getApplication())
                    .downloader(new LoopbackDownloader()).build());
            picassoSet = true;
        }
        System.clearProperty("xzs.backend.failing");
        return System.getProperty("xzs.api.url");
    }

    /** Makes the requests whose path matches the pattern answer 502 with a gateway's error page. */
    public static void failing(String pathPattern) {
        System.setProperty("xzs.backend.failing", pathPattern);
    }

    /** Opens a screen while the path fails with an error status: it shows a message. */
    public static <T extends Activity> void openFailing(Class<T> screen, android.content.Intent intent, String path) {
        failing(path);
        T activity = org.robolectric.Robolectric.buildActivity(screen, intent).setup().get();
        await(() -> "未知错误".equals(snackbar(activity)));
        start();
    }

    /** The list's next page fails once with an error status and shows a message; scrolling asks for that page again. */
    public static void failOnceThenPage(Activity activity, android.widget.ListView list, String path, Callable<Boolean> pageIn) {
        failing(path);
        list.setSelection(list.getCount() - 1);
        await(() -> "未知错误".equals(snackbar(activity)));
        start();
        await(() -> {
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            return pageIn.call();
        });
    }

    private static boolean picassoSet;

    private static final class LoopbackDownloader extends UrlConnectionDownloader {
        LoopbackDownloader() {
            super(org.robolectric.RuntimeEnvironment.getApplication());
        }

        @Override
        public Response load(Uri uri, int networkPolicy) throws IOException {
            if (!"127.0.0.1".equals(uri.getHost())) throw new IOException("not this machine: " + uri);
            // As a device's HttpURLConnection (OkHttp) does, non-ASCII path characters go percent-encoded.
            return super.load(Uri.parse(okhttp3.HttpUrl.get(uri.toString()).toString()), networkPolicy);
        }
    }

    /** The last SMS code the server replacement sent to a phone. */
    public static String smsCode(String phone) throws IOException {
        String origin = System.getProperty("xzs.api.url").replace("/v2/", "");
        try (okhttp3.Response response = ApiClient.execute(new Request.Builder().url(origin + "/outbox/" + phone).build())) {
            return response.isSuccessful() ? response.body().string() : null;
        }
    }

    /** Runs a call against the replacement and answers its body. */
    public static <T> T call(Call<T> call) throws IOException {
        return call.execute().body();
    }

    /** The text of the snackbar the activity shows now, or null. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Clicks the first view on the activity's screen that shows exactly the text (or its nearest clickable parent). */
    public static void clickText(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> views = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View view : views) {
            if (!text.equals(((TextView) view).getText().toString())) continue;
            while (!view.hasOnClickListeners() && view.getParent() instanceof android.view.View) view = (android.view.View) view.getParent();
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** Idles the main looper until the condition holds, as responses arrive on it. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }
}
