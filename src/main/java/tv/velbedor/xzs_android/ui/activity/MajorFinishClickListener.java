/*
 * Closes MajorActivity on click by calling finish, which returns to the previous activity on the
 * back stack.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class MajorFinishClickListener implements View.OnClickListener {
    final MajorActivity activity;

    MajorFinishClickListener(MajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
