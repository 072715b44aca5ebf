/*
 * Click listener that closes the CollegeActivity it was built with by calling finish.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class CollegeFinishListener implements View.OnClickListener {

    final CollegeActivity activity;

    CollegeFinishListener(CollegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
