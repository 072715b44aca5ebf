package tv.velbedor.xzs_android.ui.fragment;

import android.os.Handler;

import tv.velbedor.xzs_android.support.api.ApiClient;

/**
 * Non-zero codes are dropped with no message. On code 0 the work is posted to the main looper, so
 * the WebView is touched on the main thread whichever thread delivers the result.
 */
class ScriptResultCallback implements ApiClient.ResultListener {

    final BatchFragment fragment;

    ScriptResultCallback(BatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(com.google.gson.x result) {

        // 执行js
        com.google.gson.aa root = result.t();

        int code = root.c("code").j();

        if (code == 0) {

            new Handler(fragment.q().getMainLooper())
                    .post(new DrawTablesRunnable(this, root));
        }
    }
}
