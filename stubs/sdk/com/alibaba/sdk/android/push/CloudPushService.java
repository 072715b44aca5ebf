package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Alibaba's push service (the SDK and its push servers are not served): registers
 * at once and keeps the bound account and the tags in memory.
 */
public class CloudPushService {
    public boolean registered;
    public String account;
    public final Set<String> tags = new HashSet<>();

    public void register(Context context, CommonCallback callback) {
        registered = true;
        callback.onSuccess();
    }

    public void bindAccount(String account) {
        this.account = account;
    }

    public void unbindAccount() {
        account = null;
    }

    public void removeTag(String tag, CommonCallback callback) {
        tags.remove(tag);
        callback.onSuccess();
    }
}
