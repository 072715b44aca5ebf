/*
 * Opens BatchActivity when the bound view is clicked. The intent takes the selection activity's
 * activity field as its context, and the selection activity starts it.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;

class ProvinceSubjectBatchListener implements View.OnClickListener {

    final ProvinceSubjectSelectActivity activity;

    ProvinceSubjectBatchListener(ProvinceSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, BatchActivity.class);
        activity.startActivity(intent);
    }
}
