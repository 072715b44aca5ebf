/*
 * Receives a video's details for the video screen. With code 0 the payload becomes activity.video
 * and VideoBindRunnable is posted to the main looper to show it. Other codes show the API error,
 * and transport failures hide loading and show a network snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Handler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.Video;

class VideoLoadCallback implements Callback<APIResult<Video>> {
    final VideoActivity activity;

    VideoLoadCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<Video>> call, Response<APIResult<Video>> response) {
        if (response.body().code == 0) {
            // The video is set before posting because the runnable reads it from the activity.
            activity.video = response.body().payload;

            Handler mainHandler = new Handler(activity.getMainLooper());
            Runnable updateInfoRunnable = new VideoBindRunnable(this);

            mainHandler.post(updateInfoRunnable);
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<Video>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
