package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.FavoriteVideos;

/**
 * Retrofit callback that loads the favourite videos list into the screen's adapter.
 */
class FavoriteVideosCallback implements Callback<APIResult<FavoriteVideos>> {

    final FavoriteVideosActivity activity;

    FavoriteVideosCallback(FavoriteVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<FavoriteVideos>> call, Response<APIResult<FavoriteVideos>> response) {
        // The loading dialog is hidden before the body is checked, so it closes on both success
        // and API error.
        activity.hideLoading();
        // Code 0 with a non-null body is success; any other case reports the body through
        // showApiError.
        if (response.body() != null && response.body().code == 0) {
            activity.adapter.setVideos(response.body().payload.favoriteVideos);
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<FavoriteVideos>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
