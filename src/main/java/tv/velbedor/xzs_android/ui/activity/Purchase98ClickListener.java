/*
 * Opens the shared purchase dialog for plan "v2_98". Only the plan id passed differs from the
 * other purchase listeners.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class Purchase98ClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    Purchase98ClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payDialog.setPlanId("v2_98");
        activity.payDialog.show(activity.getSupportFragmentManager(), "purchaseDialog");
    }
}
