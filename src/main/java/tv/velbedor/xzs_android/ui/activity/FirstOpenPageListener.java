package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

/**
 * Leaves the guide on to login or registration, with the result that tells the caller which.
 */
class FirstOpenPageListener implements View.OnClickListener {

    final FirstOpenActivity activity;
    final int result;

    FirstOpenPageListener(FirstOpenActivity activity, int result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(result);
        activity.finish();
    }
}
