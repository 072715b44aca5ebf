/*
 * Closes the topic screen by finishing TopicActivity when the bound view is clicked.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class TopicCloseListener implements View.OnClickListener {

    final TopicActivity activity;

    TopicCloseListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
