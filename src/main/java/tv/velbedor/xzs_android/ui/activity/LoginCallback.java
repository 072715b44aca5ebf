/*
 * Handles the reply to the phone and password login. On success the user payload goes to
 * LoginActivity.onLoginSuccess, result code 1 is set and the activity finishes. Otherwise the API
 * error, or a network-error snackbar, is shown, always after the loading indicator is hidden.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.User;

class LoginCallback implements Callback<APIResult<User>> {

    final LoginSubmitListener parent;

    LoginCallback(LoginSubmitListener loginsubmitlistener) {
        parent = loginsubmitlistener;
    }

    @Override
    public void onResponse(Call<APIResult<User>> call, Response<APIResult<User>> response) {
        parent.activity.hideLoading();
        if (response.body() != null && response.body().code == 0) {
            parent.activity.onLoginSuccess(response.body().payload);
            // setResult must come before finish so the activity that started this one receives
            // code 1.
            parent.activity.setResult(1);
            parent.activity.finish();
        } else {
            parent.activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<User>> call, Throwable throwable) {
        parent.activity.hideLoading();
        parent.activity.showSnackbar(parent.activity.getString(R.string.network_error), false);
    }
}
