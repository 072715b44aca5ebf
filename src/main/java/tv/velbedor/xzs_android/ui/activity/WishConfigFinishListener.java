package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

/**
 * Click listener that closes the WishConfigActivity it was built with by calling finish.
 */
class WishConfigFinishListener implements View.OnClickListener {

    final WishConfigActivity activity;

    WishConfigFinishListener(WishConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
