package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * Stand-in for Alibaba push's Xiaomi channel (the SDK is not served): there is no such channel
 * here, so nothing is registered.
 */
public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
