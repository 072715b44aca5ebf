/*
 * Gets the push service from the Alibaba SDK and, when a token is saved, asks the backend for the
 * current user asynchronously. The reply is handed to PushBindCallback, which binds the push
 * account. Without a saved token nothing is sent.
 */
package tv.velbedor.xzs_android.support.service;

import android.content.Context;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;

import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

public class PushAccountBinder {
    public static void bind(Context context) {
        CloudPushService _pushService = AlibabaSDK.getService(CloudPushService.class);
        // The stored token is read twice and passed unchanged as the Authorization header.
        if (Prefs.getToken(context) != null) {
            ApiClient.getApi()
                .getUser(Prefs.getToken(context))
                .enqueue(new PushBindCallback(_pushService));
        }
    }
}
