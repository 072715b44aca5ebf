package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

/**
 * Click handler that asks the selection activity to show its province picker.
 */
class ProvinceSubjectPickProvinceListener implements View.OnClickListener {

    final ProvinceSubjectSelectActivity activity;

    ProvinceSubjectPickProvinceListener(ProvinceSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showProvincePicker();
    }
}
