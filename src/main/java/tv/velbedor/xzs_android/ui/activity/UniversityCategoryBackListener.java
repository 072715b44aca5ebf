/*
 * Click listener for the university category screen's back control. Each click finishes that
 * activity and returns to the previous screen.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class UniversityCategoryBackListener implements View.OnClickListener {
    final UniversityCategoryActivity activity;

    UniversityCategoryBackListener(UniversityCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
