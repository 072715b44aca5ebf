package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

/**
 * Click listener that closes the FeedbackActivity it was built with by calling finish.
 */
class FeedbackFinishListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackFinishListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
