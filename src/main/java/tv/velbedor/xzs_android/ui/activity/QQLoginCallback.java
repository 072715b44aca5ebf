/*
 * Handles the server's reply to the QQ login, reaching LoginActivity through QQAuthInfoListener,
 * QQAuthListener and QQLoginListener in turn. It ends the same way as the phone login: the loading
 * indicator is hidden, then either onLoginSuccess, result code 1 and finish, or an API error or
 * network-error snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.User;

class QQLoginCallback implements Callback<APIResult<User>> {

    final QQAuthInfoListener parent;

    QQLoginCallback(QQAuthInfoListener qqauthinfolistener) {
        parent = qqauthinfolistener;
    }

    @Override
    public void onResponse(Call<APIResult<User>> call, Response<APIResult<User>> response) {
        parent.parent.parent.activity.hideLoading();
        // A null body counts as failure and goes to showApiError.
        if (response.body() != null && response.body().code == 0) {
            parent.parent.parent.activity.onLoginSuccess(response.body().payload);
            parent.parent.parent.activity.setResult(1);
            parent.parent.parent.activity.finish();
        } else {
            parent.parent.parent.activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<User>> call, Throwable throwable) {
        parent.parent.parent.activity.hideLoading();
        parent.parent.parent.activity.showSnackbar(parent.parent.parent.activity.getString(R.string.network_error), false);
    }
}
