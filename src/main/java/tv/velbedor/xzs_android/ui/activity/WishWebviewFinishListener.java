package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

/**
 * Click listener that closes the WishWebviewActivity it was built with by calling finish.
 */
class WishWebviewFinishListener implements View.OnClickListener {

    final WishWebviewActivity activity;

    WishWebviewFinishListener(WishWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
