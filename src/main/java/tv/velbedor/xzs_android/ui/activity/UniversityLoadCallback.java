/*
 * Receives one university's details, and hides the loading indicator first on every outcome. On
 * success the payload is stored on the activity and UniversityBindRunnable is posted to the main
 * looper to fill the screen. Otherwise an API error or a network snackbar is shown.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Handler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.University;

class UniversityLoadCallback implements Callback<APIResult<University>> {
    final UniversityActivity activity;

    UniversityLoadCallback(UniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<University>> call, Response<APIResult<University>> response) {
        activity.hideLoading();

        if (response.body() != null && response.body().code == 0) {
            // The university is stored before posting because the runnable reads it from the
            // activity, not from the response.
            activity.university = response.body().payload;
            Handler mainHandler = new Handler(activity.getMainLooper());

            Runnable updateInfoRunnable = new UniversityBindRunnable(this);

            mainHandler.post(updateInfoRunnable);
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<University>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
