/*
 * Closes LoginActivity on click by calling its finish(), without setting a result.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
