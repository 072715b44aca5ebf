/*
 * Forwards a click on the bound view to the selection activity, which opens its subject picker
 * through showSubjectPicker.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class ProvinceSubjectPickSubjectListener implements View.OnClickListener {

    final ProvinceSubjectSelectActivity activity;

    ProvinceSubjectPickSubjectListener(ProvinceSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSubjectPicker();
    }
}
