/*
 * Opens the shared purchase dialog for plan "v2_198_1". The plan id is set before show, so the
 * dialog already holds it when displayed.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class Purchase198ClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    Purchase198ClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payDialog.setPlanId("v2_198_1");
        activity.payDialog.show(activity.getSupportFragmentManager(), "purchaseDialog");
    }
}
