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
    /** Player events: a(boolean) scale change, a pause, b start, c buffering start, d buffering end. */
    public interface a_2 {
        void a(boolean fullscreen);

        void a(MediaPlayer mediaPlayer);

        void b(MediaPlayer mediaPlayer);

        void c(MediaPlayer mediaPlayer);

        void d(MediaPlayer mediaPlayer);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
    }

    public void setVideoViewCallback(a_2 callback) {
    }
}
