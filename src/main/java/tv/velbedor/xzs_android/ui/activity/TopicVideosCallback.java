/*
 * Appends the next page of a topic's videos to TopicActivity. Success clears loadingMore, appends
 * the videos, and on an empty page shows the all-loaded text and sets noMoreData. An error body or
 * a transport failure steps page back by one and clears loadingMore. Only the failure path clears
 * the loading indicator.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.Topic;

class TopicVideosCallback implements Callback<APIResult<Topic>> {

    final TopicActivity activity;

    TopicVideosCallback(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<Topic>> call, Response<APIResult<Topic>> response) {
        if (response.body() != null && response.body().code == 0) {
            activity.loadingMore = false;
            activity.adapter.appendVideos(response.body().payload.videos);
            // A page of 0 videos is the end signal; a non-empty page, however short, does not set
            // noMoreData.
            if (response.body().payload.videos.length == 0) {
                activity.loadingTextView.setText(activity.getString(R.string.all_loaded));
                activity.noMoreData = true;
            }
        } else {
            activity.showApiError(response.body());
            // The same page can be asked for again.
            activity.page--;
            activity.loadingMore = false;
        }
    }

    @Override
    public void onFailure(Call<APIResult<Topic>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
        activity.page--;
        activity.loadingMore = false;
    }
}
