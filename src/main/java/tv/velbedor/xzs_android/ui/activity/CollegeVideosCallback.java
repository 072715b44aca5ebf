/*
 * Retrofit callback that fills the college screen's adapter with the videos it receives.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.VideosWrapper;

class CollegeVideosCallback implements Callback<APIResult<VideosWrapper>> {

    final CollegeActivity activity;

    CollegeVideosCallback(CollegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<VideosWrapper>> call, Response<APIResult<VideosWrapper>> response) {
        // Success needs a non-null body with code 0. Anything else, including a null body, goes to
        // showApiError, which supplies a fallback text.
        if (response.body() != null && response.body().code == 0) {
            activity.adapter.setVideos(response.body().payload.videos);
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<VideosWrapper>> call, Throwable t) {
        // A transport failure hides the loading dialog and shows the network error string.
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
