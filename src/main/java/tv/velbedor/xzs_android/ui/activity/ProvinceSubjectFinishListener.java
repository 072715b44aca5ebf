/*
 * Closes the province and subject selection screen when the bound view is clicked, by finishing
 * the activity it holds.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class ProvinceSubjectFinishListener implements View.OnClickListener {

    final ProvinceSubjectSelectActivity activity;

    ProvinceSubjectFinishListener(ProvinceSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
