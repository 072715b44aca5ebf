/*
 * Click listener for the university detail screen's back control. A click finishes that activity.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class UniversityBackListener implements View.OnClickListener {
    final UniversityActivity activity;

    UniversityBackListener(UniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
