package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

/**
 * Stand-in for Weibo's single sign-on (the SDK and Weibo are not served): it completes at once
 * with a local Weibo identity, made once on this device and kept in its preferences.
 */
public class SsoHandler {
    private final Activity activity;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
    }

    public void authorize(final WeiboAuthListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("weibo_local_identity", Context.MODE_PRIVATE);
        long uid = prefs.getLong("uid", 0);
        if (uid == 0) {
            uid = 1000000000L + (UUID.randomUUID().getMostSignificantBits() & 0x3fffffffL);
            prefs.edit().putLong("uid", uid).apply();
        }
        final Bundle values = new Bundle();
        values.putString("uid", String.valueOf(uid));
        values.putString("access_token", UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
