/*
 * Closes the screen by finishing WishConfigActivity when the close control is tapped.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class WishConfigCloseClickListener implements View.OnClickListener {
    final WishConfigActivity activity;

    WishConfigCloseClickListener(WishConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
