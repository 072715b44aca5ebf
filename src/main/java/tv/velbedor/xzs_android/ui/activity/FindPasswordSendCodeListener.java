package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import tv.velbedor.xzs_android.support.api.ApiClient;

/**
 * Asks the server to send an SMS code to the phone number that was entered.
 */
class FindPasswordSendCodeListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    FindPasswordSendCodeListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty field shows a prompt and sends nothing.
        if (activity.phoneEditText.getText().toString() == null || activity.phoneEditText.getText().toString().isEmpty()) {
            activity.showSnackbar("请输入手机号", false);
        } else {
            activity.showLoading();
            // The clicked view goes to the callback so that its label can be changed once the send
            // succeeds.
            ApiClient.getApi().requestSmsCode(activity.phoneEditText.getText().toString()).enqueue(new SendCodeCallback(this, view));
        }
    }
}
