package tv.velbedor.xzs_android.ui.activity;

import org.json.JSONObject;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.ApiClient;

/**
 * Runs when the image upload ends. A failed upload stops with a network error. A stored image has
 * its key joined to the files base URL and sent with the feedback text.
 */
class FeedbackUploadCompleteListener implements com.qiniu.android.storage.UpCompletionHandler {

    final FeedbackUploadTokenCallback listener;

    FeedbackUploadCompleteListener(FeedbackUploadTokenCallback listener) {
        this.listener = listener;
    }

    @Override
    public void complete(String s, com.qiniu.android.http.ResponseInfo info, JSONObject jsonObject) {
        // A picture that was not stored is not sent with the feedback.
        if (!info.isOK()) {
            listener.listener.activity.hideLoading();
            listener.listener.activity.showSnackbar(listener.listener.activity.getString(R.string.network_error), false);
            return;
        }
        // The URL base comes from the system property "xzs.files.url" when it is set, otherwise
        // from a default base. The upload key s is appended to it.
        ApiClient.getApi().submitFeedback(listener.listener.activity.contentEditText.getText().toString(), System.getProperty("xzs.files.url", "http://uploads.example/") + s).enqueue(new FeedbackCreateCallback(this));
        // The screen closes without waiting for the submit; FeedbackCreateCallback reports only a
        // transport failure.
        listener.listener.activity.hideLoading();
        listener.listener.activity.finish();
    }
}
