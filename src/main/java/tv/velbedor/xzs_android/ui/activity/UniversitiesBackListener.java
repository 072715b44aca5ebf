/*
 * Click listener for the universities list screen's back control. Each click finishes that
 * activity, returning to the screen below it.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class UniversitiesBackListener implements View.OnClickListener {
    final UniversitiesActivity activity;

    UniversitiesBackListener(UniversitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
