package tv.velbedor.xzs_android.ui.fragment;

import org.json.JSONObject;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

/**
 * Second step of the avatar change: saves the uploaded key, as a URL, on the user profile.
 */
class AvatarUploadListener implements com.qiniu.android.storage.UpCompletionHandler {
    final AvatarTokenCallback owner;

    AvatarUploadListener(AvatarTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
        // A file that was not stored gets no link on the profile.
        if (!info.isOK()) {
            if (owner.owner.getActivity() == null) return;
            ((BaseActivity) owner.owner.getActivity()).hideLoading();
            ((BaseActivity) owner.owner.getActivity()).showSnackbar(owner.owner.getString(R.string.network_error), false);
            return;
        }
        // The saved URL is the files' base (xzs.files.url where it is set) followed by the upload key.
        String avatarUrl = System.getProperty("xzs.files.url", "http://avatar-cdn.example/") + key;
        ApiClient.getApi().updateUser(Prefs.getToken(owner.owner.getContext()), null, null, null, avatarUrl)
                .enqueue(new AvatarSaveCallback(this));
    }
}
