package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Stand-in for Alibaba's push service (the SDK and its push servers are not served): registers
 * at once and keeps the bound account in memory.
 */
public class CloudPushService {
    public String account;

    public void register(Context context, CommonCallback callback) {
        callback.onSuccess();
    }

    public void bindAccount(String account) {
        this.account = account;
    }

    public void unbindAccount() {
        account = null;
    }

    public void removeTag(String tag, CommonCallback callback) {
        callback.onSuccess();
    }
}
