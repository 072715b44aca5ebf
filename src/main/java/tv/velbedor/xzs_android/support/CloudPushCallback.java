/*
 * Ends the start-up chain: once push registration succeeds, it binds the push account for the
 * application, reached through the init callback. The failure callback has an empty body.
 */
package tv.velbedor.xzs_android.support;

import com.alibaba.sdk.android.push.CommonCallback;

import tv.velbedor.xzs_android.support.service.PushAccountBinder;

class CloudPushCallback implements CommonCallback {
    final AppInitCallback initCallback;

    CloudPushCallback(AppInitCallback callback) {
        initCallback = callback;
    }

    @Override
    public void onSuccess() {
        PushAccountBinder.bind(initCallback.app);
    }

    @Override
    public void onFailed(String errCode, String errDesc) {
    }
}
