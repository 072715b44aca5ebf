/*
 * Appends a further page of followed topics to FollowedTopicsActivity and keeps its paging state
 * (page, loading and noMoreData) in step with the reply.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.TopicsWrapper;

class FollowedTopicsMoreCallback implements Callback<APIResult<TopicsWrapper>> {

    final FollowedTopicsActivity activity;

    FollowedTopicsMoreCallback(FollowedTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<TopicsWrapper>> call, Response<APIResult<TopicsWrapper>> response) {
        if (response.body() != null && response.body().code == 0) {
            // loading is cleared before the append, so another page can be requested once this one
            // has arrived.
            activity.loading = false;
            activity.adapter.appendTopics(response.body().payload.topics);
            // An empty page marks the end of the list: the footer text changes and noMoreData is
            // set.
            if (response.body().payload.topics.length == 0) {
                activity.footerText.setText("已全部加载完毕");
                activity.noMoreData = true;
            }
        } else {
            activity.showApiError(response.body());
            // The same page can be asked for again.
            activity.page--;
            activity.loading = false;
        }
    }

    @Override
    public void onFailure(Call<APIResult<TopicsWrapper>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar("网络错误,请检查你的网络连接", false);
        // Mirrors the API-error branch: page is stepped back by one and loading is cleared.
        activity.page--;
        activity.loading = false;
    }
}
