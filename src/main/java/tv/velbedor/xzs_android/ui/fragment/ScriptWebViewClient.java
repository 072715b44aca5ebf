/*
 * Pairs with DrawTablesRunnable: that class writes pendingScript on BatchFragment, and this client
 * reads it back in onPageFinished, so tables drawn before a reload are drawn again.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * After every page load, replays the script kept in pendingScript.
 */
class ScriptWebViewClient extends WebViewClient {

    final BatchFragment webFragment;

    ScriptWebViewClient(BatchFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // evaluateJavascript exists only from API 19, so older devices run the same script through
        // a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            view.evaluateJavascript(

                    webFragment.pendingScript, null

            ); // Need API level >= 19
        else view.loadUrl("javascript:" + webFragment.pendingScript);
    }
}
