/*
 * Requests an SMS verification code for the phone number typed on the registration screen. A
 * non-empty number shows loading and enqueues requestSmsCode, answered by a
 * RegisterSendCodeCallback that gets this listener and the clicked view. An empty number only
 * shows a prompt.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import tv.velbedor.xzs_android.support.api.ApiClient;

class RegisterSendCodeListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSendCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.phoneEdit.getText().toString().isEmpty() && activity.phoneEdit.getText().toString() != null) {
            activity.showLoading();
            ApiClient.getApi().requestSmsCode(activity.phoneEdit.getText().toString()).enqueue(new RegisterSendCodeCallback(this, view));
        } else {
            activity.showSnackbar("请输入手机号", false);
        }
    }
}
