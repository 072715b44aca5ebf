/*
 * Handles the reply to a posted comment, and hides loading first. A null body or a non-zero code
 * shows the API error. In those cases and on success alike, a CommentPostedEvent goes to the
 * default EventBus. A transport failure shows a network snackbar and posts no event.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.support.placeholder.CommentPostedEvent;

class VideoCommentPostCallback implements Callback<APIResult<Object>> {
    final VideoCommentEditorActionListener listener;

    VideoCommentPostCallback(VideoCommentEditorActionListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response) {
        listener.activity.hideLoading();
        // A refused comment shows the server's message.
        if (response.body() == null || response.body().code != 0) {
            listener.activity.showApiError(response.body());
        }

        // Notify subscribers that the comment request has finished.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CommentPostedEvent());
    }

    @Override
    public void onFailure(Call<APIResult<Object>> call, Throwable t) {
        listener.activity.hideLoading();
        listener.activity.showSnackbar(listener.activity.getString(R.string.network_error), false);
    }
}
