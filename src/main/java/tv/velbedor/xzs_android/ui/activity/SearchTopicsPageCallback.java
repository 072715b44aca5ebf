/*
 * Appends a further page of topic search results to SearchTopicsActivity. Replies and failures for
 * a keyword other than the activity's current one are dropped. Success appends the topics, clears
 * loadingMore, and on an empty page marks the list complete. An error or a failure steps page back
 * by one and clears loadingMore.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.TopicsWrapper;

class SearchTopicsPageCallback implements Callback<APIResult<TopicsWrapper>> {

    final SearchTopicsActivity activity;

    SearchTopicsPageCallback(SearchTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<TopicsWrapper>> call, Response<APIResult<TopicsWrapper>> response) {
        // A reply for a keyword that is no longer the box's changes nothing.
        if (!TextUtils.equals(call.request().url().queryParameter("name"), activity.keyword)) return;
        if (response.body() != null && response.body().code == 0) {
            activity.adapter.appendTopics(response.body().payload.topics);
            activity.loadingMore = false;
            // An empty array is the only end signal: a page of 0 topics shows the all-loaded text
            // and sets noMoreData, while a short but non-empty page does not set it.
            if (response.body().payload.topics.length == 0) {
                activity.loadingTextView.setText("已全部加载完毕");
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
    public void onFailure(Call<APIResult<TopicsWrapper>> call, Throwable t) {
        if (!TextUtils.equals(call.request().url().queryParameter("name"), activity.keyword)) return;
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
        activity.page--;
        activity.loadingMore = false;
    }
}
