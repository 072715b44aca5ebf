package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for UniversalVideoView's controller bar (the library is not served): a bar that shows
 * the video's title.
 */
public class UniversalMediaController extends FrameLayout {
    private final TextView titleView;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
