package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

/**
 * Click listener that closes the FindPasswordActivity it was built with by calling finish.
 */
class FindPasswordFinishListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    FindPasswordFinishListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
