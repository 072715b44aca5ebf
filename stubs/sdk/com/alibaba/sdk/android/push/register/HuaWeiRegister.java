package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * Stand-in for Alibaba push's Huawei channel (the SDK is not served): there is no such channel
 * here, so nothing is registered.
 */
public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
