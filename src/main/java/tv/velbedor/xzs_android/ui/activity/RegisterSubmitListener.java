/*
 * Validates the registration form and submits it. The soft keyboard is hidden first. Phone,
 * password, verification code and username are then checked in that order, and the first empty
 * field shows its own prompt and stops. With all four filled, loading is shown and register is
 * enqueued with those fields plus the saved province and subject, answered by
 * RegisterSubmitCallback.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

class RegisterSubmitListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, so the keyboard is hidden only when
        // there is a focused view whose window token can be passed.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }

        if (!activity.phoneEdit.getText().toString().isEmpty() && activity.phoneEdit.getText().toString() != null) {
            if (!activity.passwordEdit.getText().toString().isEmpty() && activity.passwordEdit.getText().toString() != null) {
                if (!activity.verifyCodeEdit.getText().toString().isEmpty() && activity.verifyCodeEdit.getText().toString() != null) {
                    if (!activity.usernameEdit.getText().toString().isEmpty() && activity.usernameEdit.getText().toString() != null) {
                        activity.showLoading();
                        // Province and subject come from Prefs, not from the form, so they are
                        // whatever was last saved there, as by the province and subject pickers.
                        ApiClient.getApi()
                                .register(activity.phoneEdit.getText().toString(),
                                        activity.passwordEdit.getText().toString(),
                                        activity.verifyCodeEdit.getText().toString(),
                                        activity.usernameEdit.getText().toString(),
                                        Prefs.getProvince(activity.getApplicationContext()),
                                        Prefs.getSubject(activity.getApplicationContext()))
                                .enqueue(new RegisterSubmitCallback(this));
                    } else {
                        activity.showSnackbar("请输入用户名", false);
                    }
                } else {
                    activity.showSnackbar("请输入验证码", false);
                }
            } else {
                activity.showSnackbar("请输入密码", false);
            }
        } else {
            activity.showSnackbar("请输入手机号", false);
        }
    }
}
