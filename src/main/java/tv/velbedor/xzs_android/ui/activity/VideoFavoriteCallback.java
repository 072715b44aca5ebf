/*
 * Applies the result of a favorite toggle. A success flips the local userFavored flag and swaps
 * the favorite icon to match. An error reply goes to showApiError, and a network failure hides
 * loading and shows the network-error snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;

class VideoFavoriteCallback implements Callback<APIResult<Object>> {
    final VideoFavoriteClickListener parent;

    VideoFavoriteCallback(VideoFavoriteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response) {
        if (response.body() != null && response.body().code == 0) {
            // The reply carries no state, so the flag is inverted locally: false becomes true, and
            // the selected icon is shown.
            parent.video.userFavored = !parent.video.userFavored;
            if (parent.video.userFavored) {
                parent.holder.favoriteButton.setImageResource(R.drawable.video_favorite_selected);
            } else {
                parent.holder.favoriteButton.setImageResource(R.drawable.video_favorite);
            }
        } else {
            parent.adapter.activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        parent.adapter.activity.hideLoading();
        parent.adapter.activity.showSnackbar(parent.adapter.activity.getString(R.string.network_error), false);
    }
}
