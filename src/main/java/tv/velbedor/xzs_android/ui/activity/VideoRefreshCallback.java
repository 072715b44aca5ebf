/*
 * Reloads a video's details. On code 0 the payload replaces activity.video and VideoUpdateRunnable
 * is posted to the main looper. Other codes show the API error, and failures show a network
 * snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Handler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.Video;

class VideoRefreshCallback implements Callback<APIResult<Video>> {
    final VideoActivity activity;
    /**
     * VideoUpdateRunnable passes this to openPaymentPage when the refreshed video still can't be
     * seen.
     */
    final boolean autoPlay;

    VideoRefreshCallback(VideoActivity activity, boolean autoPlay) {
        this.activity = activity;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onResponse(Call<APIResult<Video>> call, Response<APIResult<Video>> response) {
        if (response.body().code == 0) {
            activity.video = response.body().payload;

            Handler mainHandler = new Handler(activity.getMainLooper());
            Runnable updateInfoRunnable = new VideoUpdateRunnable(this);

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
