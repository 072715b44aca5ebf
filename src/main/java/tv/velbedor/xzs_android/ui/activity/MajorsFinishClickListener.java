/*
 * Closes MajorsActivity on click by calling finish, which returns to the previous activity on the
 * back stack.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class MajorsFinishClickListener implements View.OnClickListener {
    final MajorsActivity activity;

    MajorsFinishClickListener(MajorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
