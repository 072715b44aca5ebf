/*
 * Runs on the main thread to hand the API payload to the page's drawTables function in the
 * fragment's WebView. It first stores the built script in pendingScript so ScriptWebViewClient can
 * replay it after a later page load.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.os.Build;

class DrawTablesRunnable implements Runnable {

    final ScriptResultCallback outer;
    final com.google.gson.JsonObject payload;

    DrawTablesRunnable(ScriptResultCallback o, com.google.gson.JsonObject payload) {
        this.outer = o;
        this.payload = payload;
    }

    @Override
    public void run() {

        // The payload member is turned back into JSON text and spliced in as the argument. For
        // example, {"rows":[]} becomes (function(){drawTables({"rows":[]});})().
        outer.fragment.pendingScript = "(function(){drawTables(" + payload.get("payload").toString() + ");})()";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            outer.fragment.webView.evaluateJavascript(

                    outer.fragment.pendingScript, null

            ); // Need API level >= 19
        else
            outer.fragment.webView.loadUrl("javascript:" + outer.fragment.pendingScript);

    }
}
