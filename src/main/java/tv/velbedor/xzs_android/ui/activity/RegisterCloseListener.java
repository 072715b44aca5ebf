/*
 * Closes the registration screen by finishing RegisterActivity when the bound view is clicked.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class RegisterCloseListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterCloseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
