/*
 * Click listener for the university province screen's back control. Each click finishes that
 * activity and returns to the previous screen.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class UniversityProvinceBackListener implements View.OnClickListener {
    final UniversityProvinceActivity activity;

    UniversityProvinceBackListener(UniversityProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
