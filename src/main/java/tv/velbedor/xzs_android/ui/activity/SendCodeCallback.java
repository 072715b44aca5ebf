package tv.velbedor.xzs_android.ui.activity;

import android.view.View;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;

/**
 * Handles the result of a request for an SMS verification code.
 */
class SendCodeCallback implements Callback<APIResult<Object>> {

    final FindPasswordSendCodeListener listener;
    /**
     * The view that was clicked. On success it is cast to TextView, so it must be a TextView or a
     * subclass such as Button.
     */
    final View view;

    SendCodeCallback(FindPasswordSendCodeListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response) {
        // The loading dialog is hidden first, whatever the outcome.
        listener.activity.hideLoading();
        // A null body or a nonzero code counts as an error. showApiError turns a null body into a
        // fallback text.
        if (response.body() == null || response.body().code != 0) {
            listener.activity.showApiError(response.body());
        } else {
            ((TextView) view).setText("已发送验证码");
        }
    }

    @Override
    public void onFailure(Call<APIResult<Object>> call, Throwable t) {
        listener.activity.hideLoading();
        listener.activity.showSnackbar(listener.activity.getString(R.string.network_error), false);
    }
}
