/*
 * Validates the login form and sends the phone and password login request. The soft keyboard is
 * hidden first when a view has focus. Then an empty phone field, or else an empty password field,
 * stops the click with a snackbar prompt. With both fields filled, the loading indicator is shown
 * and the request is queued with LoginCallback, which hides the indicator again.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tv.velbedor.xzs_android.support.api.ApiClient;

class LoginSubmitListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        if (!activity.phoneEditText.getText().toString().isEmpty() && activity.phoneEditText.getText().toString() != null) {
            if (!activity.passwordEditText.getText().toString().isEmpty() && activity.passwordEditText.getText().toString() != null) {
                activity.showLoading();
                ApiClient.getApi().login(activity.phoneEditText.getText().toString(), activity.passwordEditText.getText().toString()).enqueue(new LoginCallback(this));
            } else {
                activity.showSnackbar("请输入密码", false);
            }
        } else {
            activity.showSnackbar("请输入手机号", false);
        }
    }
}
