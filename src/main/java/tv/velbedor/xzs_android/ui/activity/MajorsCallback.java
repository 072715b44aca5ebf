/*
 * Loads a major's reply into MajorActivity. The loading indicator is cleared first; then, on code
 * 0, the payload's universities feed the adapter, and otherwise the API error is shown.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.Major;

class MajorsCallback implements Callback<APIResult<Major>> {
    final MajorActivity activity;

    MajorsCallback(MajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<Major>> call, Response<APIResult<Major>> response) {
        activity.hideLoading();
        if (response.body() != null && response.body().code == 0) {
            // Only the universities list of the Major payload reaches the adapter; no other
            // payload field is read here.
            activity.adapter.setUniversities(response.body().payload.universities);
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<Major>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
