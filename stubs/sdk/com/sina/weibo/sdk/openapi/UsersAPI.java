package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Stand-in for the Weibo users API (Weibo is not served): show() answers the profile of the local
 * identity that SsoHandler signed in, as Weibo's JSON.
 */
public class UsersAPI {
    public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
    }

    public void show(final long uid, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete("{\"id\":" + uid + ",\"name\":\"weibo_" + uid + "\"}");
            }
        });
    }
}
