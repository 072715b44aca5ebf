/*
 * Last step of the avatar change: handles the server's reply to the profile update that carries
 * the new avatar URL. On success it stores the URL the server returns and redraws the Me list. On
 * an API error it shows that error, and on a network failure it shows a snackbar.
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

class AvatarSaveCallback implements Callback<APIResult<User>> {
    /**
     * This is the upload listener, whose owner is the token callback, whose owner is the
     * MeFragment; that chain is why the code below reads owner.owner.owner.
     */
    final AvatarUploadListener owner;

    AvatarSaveCallback(AvatarUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<APIResult<User>> call, Response<APIResult<User>> response) {
        // The screen was left before the answer came.
        if (owner.owner.owner.getActivity() == null) return;
        ((BaseActivity) owner.owner.owner.getActivity()).hideLoading();
        // A missing body, as Retrofit gives for a non-2xx status, falls to the else branch, which
        // passes null to showApiError.
        if (response.body() != null && response.body().code == 0) {
            // The stored URL comes from the user the server echoes back, not from the value that
            // was sent.
            Prefs.setAvatarUrl(owner.owner.owner.getContext(), response.body().payload.avatarUrl);
            owner.owner.owner.adapter.notifyDataSetChanged();
        } else {
            ((BaseActivity) owner.owner.owner.getActivity()).showApiError(response.body());
        }

    }

    @Override
    public void onFailure(Call<APIResult<User>> call, Throwable t) {
        if (owner.owner.owner.getActivity() == null) return;
        ((BaseActivity) owner.owner.owner.getActivity()).hideLoading();
        ((BaseActivity) owner.owner.owner.getActivity()).showSnackbar(owner.owner.owner
                .getString(R.string.network_error), false);
    }
}
