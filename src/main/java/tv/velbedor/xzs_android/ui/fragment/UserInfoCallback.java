/*
 * Handles the reply to a user info request made from MeFragment. On result code 0, it stores in
 * Prefs whether the user has unlocked all videos. Otherwise it shows the API error, or a network
 * snackbar when the call fails.
 */
package tv.velbedor.xzs_android.ui.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.User;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

class UserInfoCallback implements Callback<APIResult<User>> {
    final MeFragment owner;

    UserInfoCallback(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<APIResult<User>> call, Response<APIResult<User>> response) {
        // Code 0 means success, as in the other APIResult callbacks.
        if (response.body().code == 0) {
            // Only the unlocked-all flag is taken from the payload; no other user fields are
            // stored here.
            Prefs.setUserUnlockedAll(owner.getContext(), response.body().payload.unlockedAllVideos);
        } else {
            ((BaseActivity) owner.getActivity()).showApiError(response.body());
        }

    }

    @Override
    public void onFailure(Call<APIResult<User>> call, Throwable t) {
        ((BaseActivity) owner.getActivity()).showSnackbar(owner.getString(R.string.network_error), false);
    }
}
