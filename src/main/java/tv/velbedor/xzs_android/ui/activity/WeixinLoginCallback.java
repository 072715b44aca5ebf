/*
 * Handles the server's reply to a WeChat login, reaching LoginActivity through owner.parent. Code
 * 0 saves the user through onLoginSuccess, sets result 1 and finishes; any other reply shows the
 * API error.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.User;

class WeixinLoginCallback implements Callback<APIResult<User>>{
    final WeixinAuthListener owner;//外部类实例的引用

    WeixinLoginCallback(WeixinAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<APIResult<User>> call, Response<APIResult<User>> response) {
        // Loading is hidden before branching, so success, API error and network failure all end
        // it.
        owner.parent.activity.hideLoading();
        if (response.body() != null && response.body().code == 0) {
            owner.parent.activity.onLoginSuccess(response.body().payload);
            // setResult must run before finish so the result reaches the activity that started
            // LoginActivity.
            owner.parent.activity.setResult(1);
            owner.parent.activity.finish();
        } else {
            owner.parent.activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<User>> call, Throwable t) {
        owner.parent.activity.hideLoading();
        owner.parent.activity.showSnackbar(owner.parent.activity.getString(R.string.network_error), false);
    }
}
