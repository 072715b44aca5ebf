/*
 * On click, asks the owning VipDialog's listener to start payment, then dismisses the dialog. With
 * no listener the click is ignored and the dialog stays open.
 */
package tv.velbedor.xzs_android.ui.dialog;

import android.view.View;

class PayClickListener implements View.OnClickListener {

    final VipDialog owner;

    PayClickListener(VipDialog outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onPayRequested();
            owner.dismiss();
        }
    }

}
