package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class WishConfigStepClickListener implements View.OnClickListener {
    final WishConfigActivity activity;

    WishConfigStepClickListener(WishConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The step button opens the score dialog.
        activity.showScoreDialog();
    }
}
