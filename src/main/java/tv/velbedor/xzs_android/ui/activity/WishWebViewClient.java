package tv.velbedor.xzs_android.ui.activity;

import android.webkit.WebViewClient;

/**
 * WebViewClient tied to a WishWebviewActivity that overrides nothing.
 */
class WishWebViewClient extends WebViewClient {

    final WishWebviewActivity activity;

    WishWebViewClient(WishWebviewActivity activity) {
        this.activity = activity;
    }

}
