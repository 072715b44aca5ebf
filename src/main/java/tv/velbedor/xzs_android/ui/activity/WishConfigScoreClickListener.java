/*
 * Click listener holding one WishConfigActivity; every click is forwarded to that activity's
 * showScoreDialog, and the view argument is unused.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class WishConfigScoreClickListener implements View.OnClickListener {
    final WishConfigActivity activity;

    WishConfigScoreClickListener(WishConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The score row opens the score dialog.
        activity.showScoreDialog();
    }
}
