package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class WishConfigSubmitClickListener implements View.OnClickListener {
    final WishConfigActivity activity;

    WishConfigSubmitClickListener(WishConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Submit opens the subject picker rather than finishing the screen directly.
        activity.showSubjectPicker();
    }
}
