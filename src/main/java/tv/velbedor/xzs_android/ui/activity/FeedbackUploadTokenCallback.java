package tv.velbedor.xzs_android.ui.activity;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.Uptoken;
import tv.velbedor.xzs_android.support.api.ApiClient;

/**
 * Receives the upload token and starts the image upload with it.
 */
class FeedbackUploadTokenCallback implements Callback<Uptoken> {

    final FeedbackSubmitListener listener;

    FeedbackUploadTokenCallback(FeedbackSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Uptoken> call, Response<Uptoken> response) {
        // A null body, such as an HTTP error status, is wrapped in an HttpException and routed to
        // onFailure, so it has a single error path.
        if (response.body() == null) {
            onFailure(call, new retrofit2.HttpException(response));
            return;
        }
        // The object key is "feedback/" followed by the current epoch milliseconds.
        // FeedbackUploadCompleteListener gets that key back and builds the image URL from it.
        ApiClient.newUploadManager().put(listener.activity.imagePath, "feedback/" + new Date().getTime(), response.body().uptoken, new FeedbackUploadCompleteListener(this), null);
    }

    @Override
    public void onFailure(Call<Uptoken> call, Throwable t) {
        listener.activity.hideLoading();
        listener.activity.showSnackbar(listener.activity.getString(R.string.network_error), false);
    }
}
