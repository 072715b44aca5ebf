/*
 * Click listener for the video screen's back control. A click finishes the video activity.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class VideoBackListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoBackListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
