/*
 * Opens the shared purchase dialog for plan "v2_198_2", with the same instance and
 * "purchaseDialog" tag as the other purchase listeners.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class Purchase198PlusClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    Purchase198PlusClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payDialog.setPlanId("v2_198_2");
        activity.payDialog.show(activity.getSupportFragmentManager(), "purchaseDialog");
    }
}
