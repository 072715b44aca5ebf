/*
 * Player callbacks for the video screen's UniversalVideoView, holding the VideoActivity whose view
 * they act on.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.media.MediaPlayer;

import com.universalvideoview.UniversalVideoView;

/**
 * Player event hooks. Apart from logging, only onStart acts, and it clears the poster background.
 */
class VideoPlayerListener implements UniversalVideoView.VideoViewCallback {
    final VideoActivity activity;

    VideoPlayerListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        System.out.println("onScaleChange");
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        System.out.println("onPause");
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        // Clearing the background removes the poster drawable that VideoBackgroundRunnable set, so
        // it no longer shows behind the frames once playback starts.
        System.out.println("onStart");

        // Clear background.
        activity.videoView.setBackground(null);
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
        // Buffering start and end are only printed to standard output, and no loading indicator is
        // shown for them.
        System.out.println("onBufferingStart");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
        System.out.println("onBufferingEnd");
    }
}
