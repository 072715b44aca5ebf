package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's access token (the SDK is not served).
 */
public class Oauth2AccessToken {
    private final String uid;
    private final String token;

    private Oauth2AccessToken(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        return new Oauth2AccessToken(values.getString("uid"), values.getString("access_token"));
    }

    /**
     * Here only a null token fails, where the SDK also checks expiry.
     */
    public boolean isSessionValid() {
        return token != null;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
