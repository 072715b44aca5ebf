/*
 * Completes registration from the server's reply. A code-0 body stores the returned user's token,
 * username and avatar URL in Prefs, plus the subject and province when present, and then finishes
 * the screen. Any other reply shows the error body. Loading is cleared on every path.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.User;
import tv.velbedor.xzs_android.support.api.Prefs;

class RegisterSubmitCallback implements Callback<APIResult<User>> {

    final RegisterSubmitListener parent;

    RegisterSubmitCallback(RegisterSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<APIResult<User>> call, Response<APIResult<User>> response) {
        parent.activity.hideLoading();
        if (response.body() != null && response.body().code == 0) {
            Prefs.setToken(parent.activity.getApplicationContext(), response.body().payload.token);
            Prefs.setUsername(parent.activity.getApplicationContext(), response.body().payload.username);
            // A null subject or province from the server skips the write, so the value already
            // saved locally stays in place.
            if (response.body().payload.subject != null) {
                Prefs.setSubject(parent.activity.getApplicationContext(), response.body().payload.subject);
            }
            if (response.body().payload.province != null) {
                Prefs.setProvince(parent.activity.getApplicationContext(), response.body().payload.province);
            }
            Prefs.setAvatarUrl(parent.activity.getApplicationContext(), response.body().payload.avatarUrl);
            // The screen closes only after every value has been stored.
            parent.activity.finish();

        } else {
            parent.activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<User>> call, Throwable t) {
        parent.activity.hideLoading();
        parent.activity.showSnackbar(parent.activity.getString(R.string.network_error), false);
    }
}
