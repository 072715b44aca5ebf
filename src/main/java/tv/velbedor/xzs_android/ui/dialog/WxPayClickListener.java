/*
 * Forwards a click to the owning PurchaseDialog's listener as a WeChat Pay choice, passing the
 * plan id the dialog currently holds.
 */
package tv.velbedor.xzs_android.ui.dialog;

import android.view.View;

class WxPayClickListener implements View.OnClickListener {

    final PurchaseDialog owner;

    WxPayClickListener(PurchaseDialog outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onWxPaySelected(owner.planId);
    }

}
