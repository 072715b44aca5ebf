package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

/**
 * Despite its name, this opens the province picker, not a confirmation step.
 */
class ProvinceSubjectConfirmListener implements View.OnClickListener {

    final ProvinceSubjectSelectActivity activity;

    ProvinceSubjectConfirmListener(ProvinceSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showProvincePicker();
    }
}
