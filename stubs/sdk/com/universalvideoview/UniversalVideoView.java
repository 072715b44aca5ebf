package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Stand-in for UniversalVideoView (the library is not served): the framework's VideoView, taking
 * the controller and the callback the app hands it.
 */
public class UniversalVideoView extends VideoView {
    /** Player events. */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
    }
}
