package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.push.CloudPushService;

/**
 * Stand-in for Alibaba's SDK entry (the SDK is not served): init succeeds on the main looper and
 * the one service the app asks for is kept for the process.
 */
public class AlibabaSDK {
    private static final CloudPushService pushService = new CloudPushService();

    public static void asyncInit(Context context, final InitResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(pushService);
    }
}
