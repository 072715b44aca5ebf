package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

/**
 * Click listener that closes the WishesPreviewActivity it was built with by calling finish.
 */
class WishesPreviewFinishListener implements View.OnClickListener {

    final WishesPreviewActivity activity;

    WishesPreviewFinishListener(WishesPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
