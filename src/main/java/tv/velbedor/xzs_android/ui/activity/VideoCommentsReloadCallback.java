/*
 * Handles the reply to a request for a video's comments. A successful reply is posted to the main
 * looper as a VideoCommentsReloadRunnable, which hands the comments to the adapter. An error reply
 * goes to showApiError, and a network failure hides loading and shows the network-error snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Handler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.VideoCommentsWrapper;

class VideoCommentsReloadCallback implements Callback<APIResult<VideoCommentsWrapper>> {
    final VideoActivity activity;

    VideoCommentsReloadCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<VideoCommentsWrapper>> call, Response<APIResult<VideoCommentsWrapper>> response) {
        if (response.body() != null && response.body().code == 0) {
            // A Handler on the main looper makes the adapter update run on the UI thread,
            // whichever thread delivered the reply.
            new Handler(activity.getMainLooper()).post(new VideoCommentsReloadRunnable(this, response));
        } else {
            // This branch also receives a null body when the reply has none.
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<VideoCommentsWrapper>> call, Throwable throwable) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
