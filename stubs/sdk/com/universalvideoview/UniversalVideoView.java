package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Stand-in for UniversalVideoView (the library is not served): the framework's VideoView, which
 * tells the callback when playback starts and pauses.
 */
public class UniversalVideoView extends VideoView {
    /** Player events: a(boolean) scale change, a pause, b start, c buffering start, d buffering end. */
    public interface a_2 {
        void a(boolean fullscreen);

        void a(MediaPlayer mediaPlayer);

        void b(MediaPlayer mediaPlayer);

        void c(MediaPlayer mediaPlayer);

        void d(MediaPlayer mediaPlayer);
    }

    private UniversalMediaController controller;
    private a_2 callback;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
    }

    public void setVideoViewCallback(a_2 callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (callback != null) callback.b(null);
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null) callback.a((MediaPlayer) null);
    }
}
