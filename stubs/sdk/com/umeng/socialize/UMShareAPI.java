package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Umeng's sign-in (the SDK and the platforms' sign-in services are not served): it
 * completes at once with a local identity for the chosen platform, made once on this device and
 * kept in its preferences, so that the app's own login chain runs on to its server.
 */
public class UMShareAPI {
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns a new object on each call, where Umeng keeps one instance.
     */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        String uid = localUid(platform);
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("unionid", uid);
        data.put("access_token", UUID.randomUUID().toString());
        data.put("refresh_token", UUID.randomUUID().toString());
        data.put("expires_in", "7776000");
        complete(platform, 0, data, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        String uid = localUid(platform);
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("screen_name", platform.name().toLowerCase() + "_" + uid.substring(0, 6));
        data.put("profile_image_url", null);
        complete(platform, 2, data, listener);
    }

    /**
     * Ignored here, as no platform screen is opened, where Umeng hands the result to the
     * platform's handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private String localUid(SHARE_MEDIA platform) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_local_identity", Context.MODE_PRIVATE);
        String uid = prefs.getString(platform.name(), null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(platform.name(), uid).apply();
        }
        return uid;
    }

    private static void complete(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
            final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
