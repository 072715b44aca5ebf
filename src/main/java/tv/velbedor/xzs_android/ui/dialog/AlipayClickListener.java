/*
 * Forwards a click to the owning PurchaseDialog's listener as an Alipay choice, passing the plan
 * id the dialog currently holds.
 */
package tv.velbedor.xzs_android.ui.dialog;

import android.view.View;

class AlipayClickListener implements View.OnClickListener {

    final PurchaseDialog owner;

    AlipayClickListener(PurchaseDialog outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onAlipaySelected(owner.planId);
    }

}
