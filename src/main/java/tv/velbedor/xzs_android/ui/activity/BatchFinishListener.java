/*
 * Click listener that closes the BatchActivity it was built with by calling finish.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class BatchFinishListener implements View.OnClickListener {

    final BatchActivity activity;

    BatchFinishListener(BatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
