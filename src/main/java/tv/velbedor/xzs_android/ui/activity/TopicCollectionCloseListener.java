/*
 * Closes the topic collection screen by finishing TopicCollectionActivity when the bound view is
 * clicked.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class TopicCollectionCloseListener implements View.OnClickListener {

    final TopicCollectionActivity activity;

    TopicCollectionCloseListener(TopicCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
