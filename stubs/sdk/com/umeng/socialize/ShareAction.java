package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for Umeng's share panel (the SDK and the platforms are not served): open() keeps what
 * it was handed, where a test can read it, and reports the share as done, on the first platform
 * listed, to its listener.
 */
public class ShareAction {
    /** The share opened last. */
    public static ShareAction opened;
    public String text;
    public String title;
    public String targetUrl;
    private SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public void open() {
        opened = this;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(platforms[0]);
            }
        });
    }
}
