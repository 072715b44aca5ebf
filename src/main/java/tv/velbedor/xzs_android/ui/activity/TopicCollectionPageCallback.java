/*
 * Handles the reply to a later page of a topic collection by appending its topics to the list.
 * Each outcome clears the activity's loadingMore flag so another page can be requested, and both
 * error paths step page back by one.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.TopicCollection;

class TopicCollectionPageCallback implements Callback<APIResult<TopicCollection>> {
    final TopicCollectionActivity activity;

    TopicCollectionPageCallback(TopicCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<TopicCollection>> call, Response<APIResult<TopicCollection>> response) {
        if (response.body() != null && response.body().code == 0) {
            activity.loadingMore = false;

            activity.adapter.appendTopics(response.body().payload.topics);

            // An empty page means the server has nothing left. The empty array is appended, then
            // the footer text changes and noMoreData is set.
            if (response.body().payload.topics.length == 0) {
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
    public void onFailure(Call<APIResult<TopicCollection>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
        // This undoes the increment made before the request, so a retry fetches the same page.
        activity.page--;
        activity.loadingMore = false;
    }
}
