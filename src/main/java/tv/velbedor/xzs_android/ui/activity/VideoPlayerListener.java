package tv.velbedor.xzs_android.ui.activity;

import android.media.MediaPlayer;

import com.universalvideoview.UniversalVideoView;

/**
 * Player event hooks. Apart from logging, only the method that logs onStart acts, and it clears
 * the poster background.
 */
class VideoPlayerListener implements UniversalVideoView.a_2 {
    final VideoActivity activity;

    VideoPlayerListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean aBoolean) {
        System.out.println("onScaleChange");
    }

    @Override
    public void a(MediaPlayer mediaPlayer) {
        System.out.println("onPause");
    }

    @Override
    public void b(MediaPlayer mediaPlayer) {
        System.out.println("onStart");

        // Clear background.
        activity.videoView.setBackground(null);
    }

    @Override
    public void c(MediaPlayer mediaPlayer) {
        System.out.println("onBufferingStart");
    }

    @Override
    public void d(MediaPlayer mediaPlayer) {
        System.out.println("onBufferingEnd");
    }
}
