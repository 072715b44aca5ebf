/*
 * Receives the API result for the batch page. When the result's code is 0, it posts a
 * DrawTablesRunnable carrying the whole response object to the main looper.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.os.Handler;

import tv.velbedor.xzs_android.support.api.ApiClient;

class ScriptResultCallback implements ApiClient.ResultListener {

    final BatchFragment fragment;

    ScriptResultCallback(BatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(com.google.gson.JsonElement result) {

        // 执行js
        com.google.gson.JsonObject root = result.getAsJsonObject();

        int code = root.get("code").getAsInt();

        if (code == 0) {

            // WebView calls must run on the main thread, so drawing is posted rather than done
            // here. Nonzero codes are dropped with no feedback.
            new Handler(fragment.getContext().getMainLooper())
                    .post(new DrawTablesRunnable(this, root));
        }
    }
}
