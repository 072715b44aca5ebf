package tv.velbedor.xzs_android.ui.fragment;

import org.json.JSONObject;

import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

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
        // The saved URL is the files' base (xzs.files.url where it is set) followed by the upload key.
        String return_key_link = System.getProperty("xzs.files.url", "http://avatar-cdn.example/") + key;
        ApiClient.getApi().updateUser(Prefs.getToken(owner.owner.getContext()), null, null, null, return_key_link)
                .enqueue(new AvatarSaveCallback(this));
    }
}
