package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;

/**
 * Callback for the feedback submit sent after an image upload. A success response needs no
 * handling; a failure is reported on the screen.
 */
class FeedbackCreateCallback implements Callback<APIResult<Object>> {

    final FeedbackUploadCompleteListener listener;

    FeedbackCreateCallback(FeedbackUploadCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response) {
        // 什么也不干就行了
    }

    @Override
    public void onFailure(Call<APIResult<Object>> call, Throwable t) {
        // The activity is reached in three hops: the upload-complete listener, then the token
        // callback, then the submit listener. The upload-complete listener finishes the activity
        // right after enqueueing this request.
        listener.listener.listener.activity.hideLoading();
        listener.listener.listener.activity.showSnackbar(listener.listener.listener.activity.getString(R.string.network_error), false);
    }
}
