/*
 * Click listener for the university tag screen's back control. Each click finishes that activity.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class UniversityTagBackListener implements View.OnClickListener {
    final UniversityTagActivity activity;

    UniversityTagBackListener(UniversityTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
