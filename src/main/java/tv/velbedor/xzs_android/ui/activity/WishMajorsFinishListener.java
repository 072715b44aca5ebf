package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

/**
 * Click listener that closes the WishMajorsActivity it was built with by calling finish.
 */
class WishMajorsFinishListener implements View.OnClickListener {

    final WishMajorsActivity activity;

    WishMajorsFinishListener(WishMajorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
