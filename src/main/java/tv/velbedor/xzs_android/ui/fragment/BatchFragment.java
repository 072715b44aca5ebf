/*
 * Shows a bundled HTML page in a WebView and, when the user has a stored province, fetches batch
 * data for it. The fetch result goes to ScriptResultCallback and page events go to
 * ScriptWebViewClient; both are built with this fragment so they can reach its package-private
 * webView and pendingScript. Without a province, the user is asked to complete their profile and
 * nothing is fetched.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

public class BatchFragment extends BaseFragment {

    private View rootView;

    WebView webView;
    String pendingScript = "";

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        if (getArguments() != null) {
            
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstance) {
        rootView = inflater.inflate(R.layout.fragment_batch, container, false);
        webView = (WebView) rootView.findViewById(R.id.webview);
        // JavaScript is turned on before the page loads, so the page's scripts can run from the
        // start.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ScriptWebViewClient(this));
        webView.loadUrl("file:///android_asset/batch.min.html");
        // The request URL needs the province, so no request is made until one is stored; the
        // snackbar asks the user to fill in their info first.
        if (Prefs.getProvince(getContext()) == null) {
            ((BaseActivity) getActivity())
                    .showSnackbar("Hi~先完善一下你的用户信息吧", false);
        } else {
            // For example, province "X" requests BASE_URL + "batch?province=X".
            ApiClient.fetchJson(ApiClient.BASE_URL + "batch?province=" +
                    Prefs.getProvince(getContext
                            ()), new ScriptResultCallback(this));
        }

        return rootView;
    }


}
