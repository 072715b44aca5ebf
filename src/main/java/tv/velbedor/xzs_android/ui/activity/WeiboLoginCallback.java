/*
 * Last step of Weibo login. It handles the server's reply by reaching LoginActivity through
 * owner.owner.owner (user-info listener, auth callback, click listener), then completes the login
 * or shows the error.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.User;

class WeiboLoginCallback implements Callback<APIResult<User>> {
    final WeiboUserInfoListener owner;

    WeiboLoginCallback(WeiboUserInfoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<APIResult<User>> call, Response<APIResult<User>> response) {
        // Loading, shown in WeiboAuthCallback.onComplete, is cleared first so every reply ends it.
        owner.owner.owner.activity.hideLoading();
        // Code 0 saves the user and finishes with result 1, the same as WeixinLoginCallback.
        if (response.body() != null && response.body().code == 0) {
            owner.owner.owner.activity.onLoginSuccess(response.body().payload);
            owner.owner.owner.activity.setResult(1);
            owner.owner.owner.activity.finish();
        } else {
            owner.owner.owner.activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<User>> call, Throwable t) {
        // On failure LoginActivity stays open; only code 0 finishes it.
        owner.owner.owner.activity.hideLoading();
        owner.owner.owner.activity.showSnackbar(owner.owner.owner.activity.getString(R.string.network_error), false);
    }
}
