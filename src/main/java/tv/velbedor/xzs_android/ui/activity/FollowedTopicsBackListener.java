/*
 * Finishes the FollowedTopicsActivity given at construction whenever the clicked view fires.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class FollowedTopicsBackListener implements View.OnClickListener {

    final FollowedTopicsActivity activity;

    FollowedTopicsBackListener(FollowedTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
