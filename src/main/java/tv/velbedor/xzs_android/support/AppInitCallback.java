/*
 * Handles the result of the asynchronous SDK start-up that the application begins. On success it
 * fetches the cloud push service and registers the application with it. It passes itself to the
 * push callback so that callback can reach the application. On failure it only logs the message.
 */
package tv.velbedor.xzs_android.support;

import android.util.Log;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.push.CloudPushService;

class AppInitCallback implements InitResultCallback {

    /**
     * The application to register for push. CloudPushCallback also reads it through this
     * reference.
     */
    final ApplicationInstance app;

    AppInitCallback(ApplicationInstance application) {
        app = application;
    }

    @Override
    public void onSuccess() {
        Log.d("init", "init onesdk success");
        CloudPushService pushService = AlibabaSDK.getService(CloudPushService.class);
        // Registration is asynchronous. Its outcome arrives in CloudPushCallback, which binds the
        // push account only after it succeeds.
        pushService.register(app, new CloudPushCallback(this));
    }

    @Override
    public void onFailure(int code, String message) {
        Log.e("init", "init onesdk failed: " + message);
    }
}
