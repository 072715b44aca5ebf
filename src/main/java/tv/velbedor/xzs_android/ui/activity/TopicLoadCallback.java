/*
 * Receives a single topic for the video screen. A successful reply is wrapped in a
 * TopicBindRunnable and posted to the main looper, so the UI work runs there. Failures show an API
 * error or a network snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Handler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.Topic;

class TopicLoadCallback implements Callback<APIResult<Topic>> {
    final VideoActivity activity;

    TopicLoadCallback(VideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(Call<APIResult<Topic>> call, Response<APIResult<Topic>> response) {
        if (response.body() != null && response.body().code == 0) {
            // The Handler is built on the activity's main looper, so the posted runnable runs on
            // the UI thread whichever thread delivers this callback.
            Handler mainHandler = new Handler(activity.getMainLooper());
            Runnable updateInfoRunnable = new TopicBindRunnable(this, response);

            mainHandler.post(updateInfoRunnable);
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<Topic>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
