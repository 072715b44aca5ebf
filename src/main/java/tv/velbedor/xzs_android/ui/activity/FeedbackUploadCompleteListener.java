package tv.velbedor.xzs_android.ui.activity;

import org.json.JSONObject;

import tv.velbedor.xzs_android.support.api.ApiClient;

class FeedbackUploadCompleteListener implements com.qiniu.android.storage.UpCompletionHandler {

    final FeedbackUploadTokenCallback listener;

    FeedbackUploadCompleteListener(FeedbackUploadTokenCallback listener) {
        this.listener = listener;
    }

    @Override
    public void complete(String s, com.qiniu.android.http.ResponseInfo info, JSONObject jsonObject) {
        ApiClient.getApi().submitFeedback(listener.listener.activity.contentEditText.getText().toString(), System.getProperty("xzs.files.url", "http://uploads.example/") + s).enqueue(new FeedbackCreateCallback(this));
        listener.listener.activity.hideLoading();
        listener.listener.activity.finish();
    }
}
