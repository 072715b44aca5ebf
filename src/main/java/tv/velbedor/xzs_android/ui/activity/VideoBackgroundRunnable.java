/*
 * Sets the poster drawable as the video view's background. VideoPosterTarget posts this to the UI
 * thread once the poster bitmap has loaded.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.graphics.drawable.Drawable;

class VideoBackgroundRunnable implements Runnable {
    final VideoPosterTarget listener;
    final Drawable drawable;

    VideoBackgroundRunnable(VideoPosterTarget listener, Drawable drawable) {
        this.listener = listener;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        listener.activity.videoView.setBackground(drawable);
    }
}
