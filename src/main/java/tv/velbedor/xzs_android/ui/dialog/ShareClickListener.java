/*
 * On click, reports a share request to the owning ShareDialog's listener, then dismisses the
 * dialog. With no listener the click is ignored and the dialog stays open.
 */
package tv.velbedor.xzs_android.ui.dialog;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final ShareDialog owner;

    ShareClickListener(ShareDialog outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onShareClicked();
            owner.dismiss();
        }
    }

}
