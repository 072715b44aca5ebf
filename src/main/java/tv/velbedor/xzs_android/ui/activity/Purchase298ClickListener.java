/*
 * Opens the shared purchase dialog for plan "v2_298". The id must be set before show so the dialog
 * carries this plan.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class Purchase298ClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    Purchase298ClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payDialog.setPlanId("v2_298");
        activity.payDialog.show(activity.getSupportFragmentManager(), "purchaseDialog");
    }
}
