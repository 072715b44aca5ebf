/*
 * Closes PaymentActivity on click by calling finish, which returns to the previous activity on the
 * back stack.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class PaymentFinishClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    PaymentFinishClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
