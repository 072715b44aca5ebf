/*
 * Handles the reply to an SMS code request made by RegisterSendCodeListener. The loading indicator
 * is cleared on every path. Success relabels the clicked view, which must be a TextView for the
 * cast to hold, to say the code was sent. An error body or a network failure is reported through
 * the registration activity.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;

class RegisterSendCodeCallback implements Callback<APIResult<Object>> {

    final RegisterSendCodeListener parent;
    final View view;

    RegisterSendCodeCallback(RegisterSendCodeListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response) {
        parent.activity.hideLoading();
        if (response.body() == null || response.body().code != 0) {
            parent.activity.showApiError(response.body());
        } else {
            ((TextView) view).setText("已发送验证码");
        }
    }

    @Override
    public void onFailure(Call<APIResult<Object>> call, Throwable t) {
        parent.activity.hideLoading();
        parent.activity.showSnackbar(parent.activity.getString(R.string.network_error), false);
    }
}
