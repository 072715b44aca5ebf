/*
 * On click, tells the owning ShareDialog's listener to finish, then dismisses the dialog. With no
 * listener the click does nothing and the dialog stays open.
 */
package tv.velbedor.xzs_android.ui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ShareDialog owner;

    CancelClickListener(ShareDialog outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.finish();
            owner.dismiss();
        }
    }

}
