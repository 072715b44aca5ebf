package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Weibo users API (Weibo is not served): show() answers the profile of the local
 * identity that SsoHandler signed in, as Weibo's JSON.
 */
public class UsersAPI {
    private final Oauth2AccessToken token;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
        this.token = token;
    }

    public void show(final long uid, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!token.isSessionValid() || !String.valueOf(uid).equals(token.getUid())) {
                    listener.onWeiboException(new WeiboException("invalid access token"));
                    return;
                }
                try {
                    listener.onComplete(new JSONObject().put("id", uid).put("name", "weibo_" + uid).toString());
                } catch (JSONException e) {
                    listener.onWeiboException(new WeiboException(e.getMessage()));
                }
            }
        });
    }
}
