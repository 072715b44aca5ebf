/*
 * Validates the find-password form and sends a password reset request. The phone, password and
 * verification code fields are checked in that order, and the first empty one stops the click with
 * a snackbar prompt. Only when all three hold text is the loading indicator shown and the request
 * queued, with FindPasswordCallback handling the reply.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tv.velbedor.xzs_android.support.api.ApiClient;

class FindPasswordSubmitListener
    implements android.view.View.OnClickListener
{

    final FindPasswordActivity activity;

    FindPasswordSubmitListener(FindPasswordActivity findpasswordactivity)
    {
        activity = findpasswordactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Hides the soft keyboard first, when a view has focus to take the window token from.
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null)
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        if(activity.phoneEditText.getText().toString().isEmpty() || activity.phoneEditText.getText().toString() == null)
        {
            activity.showSnackbar("\u8BF7\u8F93\u5165\u624B\u673A\u53F7", false);
        } else
        if(activity.passwordEditText.getText().toString().isEmpty() || activity.passwordEditText.getText().toString() == null)
        {
            activity.showSnackbar("\u8BF7\u8F93\u5165\u5BC6\u7801", false);
        } else
        if(activity.verifyCodeEditText.getText().toString().isEmpty() || activity.verifyCodeEditText.getText().toString() == null)
        {
            activity.showSnackbar("\u8BF7\u8F93\u5165\u9A8C\u8BC1\u7801", false);
        } else
        {
            // showLoading comes before enqueue so the indicator is up before any reply can arrive;
            // FindPasswordCallback hides it on success, API error and network failure alike.
            activity.showLoading();
            ApiClient.getApi().resetPassword(activity.phoneEditText.getText().toString(), activity.passwordEditText.getText().toString(), activity.verifyCodeEditText.getText().toString()).enqueue(new FindPasswordCallback(this));
        }
    }
}
