package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import tv.velbedor.xzs_android.support.api.ApiClient;

/**
 * Sends the feedback, choosing between a text-only submit and an image upload first.
 */
class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.imagePath == null) {
            // Without an image, the text is sent with a null image URL and the screen closes at
            // once, so only a transport failure is reported.
            ApiClient.getApi().submitFeedback(activity.contentEditText.getText().toString(), null).enqueue(new FeedbackSubmitCallback(this));
            activity.finish();
        } else {
            activity.showLoading();
            // With an image, the chain goes on in FeedbackUploadTokenCallback, then
            // FeedbackUploadCompleteListener, which hides the dialog.
            ApiClient.getApi().getUptoken().enqueue(new FeedbackUploadTokenCallback(this));
        }
    }


}
