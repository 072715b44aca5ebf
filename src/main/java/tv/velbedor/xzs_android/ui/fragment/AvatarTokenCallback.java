/*
 * Middle step of the avatar change: gets an upload token from the API, then uploads the picked
 * image under a key unique to the user. It hands completion to AvatarUploadListener, which saves
 * the resulting URL. Each handler first returns if the fragment has left its activity.
 */
package tv.velbedor.xzs_android.ui.fragment;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.Uptoken;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

class AvatarTokenCallback implements Callback<Uptoken> {
    final MeFragment owner;
    /**
     * Local path of the image the user picked; this is the file that gets uploaded.
     */
    final String avatarPath;

    AvatarTokenCallback(MeFragment owner, String avatarPath) {
        this.owner = owner;
        this.avatarPath = avatarPath;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResponse(Call<Uptoken> call, Response<Uptoken> response) {
        // The screen was left before the answer came.
        if (owner.getActivity() == null) return;
        // A reply without a body goes through onFailure, so the loader is hidden and the network
        // error is shown.
        if (response.body() == null) {
            onFailure(call, new retrofit2.HttpException(response));
            return;
        }
        com.qiniu.android.storage.UploadManager uploadManager = ApiClient.newUploadManager();
        // The key is "avatar/", then the username, then the current milliseconds with no
        // separator. For example, user "u1" at 42 ms gives "avatar/u142", and a new timestamp
        // gives each upload its own key.
        String fileKey = "avatar/" + Prefs.getUsername(owner.getContext()) + new Date().getTime();
        uploadManager.put(avatarPath, fileKey, response.body().uptoken,
                new AvatarUploadListener(this), null);
    }

    @Override
    public void onFailure(Call<Uptoken> call, Throwable t) {
        if (owner.getActivity() == null) return;
        ((BaseActivity) owner.getActivity()).hideLoading();
        ((BaseActivity) owner.getActivity()).showSnackbar(owner.getString(R.string.network_error), false);
    }
}
