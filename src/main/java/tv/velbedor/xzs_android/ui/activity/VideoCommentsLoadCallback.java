/*
 * Receives a video's comments. On a non-null body with code 0 it posts a
 * VideoCommentsBindRunnable, carrying the whole response, to the main looper. Otherwise it shows
 * the API error. A transport failure hides loading and shows a network snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Handler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.VideoCommentsWrapper;

class VideoCommentsLoadCallback implements Callback<tv.velbedor.xzs_android.model.APIResult<tv.velbedor.xzs_android.model.VideoCommentsWrapper>> {
    final VideoActivity activity;

    VideoCommentsLoadCallback(VideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(Call<APIResult<VideoCommentsWrapper>> call, Response<APIResult<VideoCommentsWrapper>> response) {
        if (response.body() != null && response.body().code == 0) {
            // The Handler on the main looper makes the binding run on the UI thread, whichever
            // thread delivers this callback.
            Handler mainHandler = new Handler(activity.getMainLooper());
            Runnable updateInfoRunnable = new VideoCommentsBindRunnable(this, response);

            mainHandler.post(updateInfoRunnable);
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<VideoCommentsWrapper>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
