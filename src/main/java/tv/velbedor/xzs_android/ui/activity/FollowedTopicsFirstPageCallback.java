/*
 * Fills FollowedTopicsActivity with the first page of followed topics. The loading indicator is
 * hidden on every outcome, and a failed call shows a network-error snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.TopicsWrapper;

class FollowedTopicsFirstPageCallback implements Callback<APIResult<TopicsWrapper>> {

    final FollowedTopicsActivity activity;

    FollowedTopicsFirstPageCallback(FollowedTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<TopicsWrapper>> call, Response<APIResult<TopicsWrapper>> response) {
        activity.hideLoading();
        // Only a non-null body with code 0 replaces the adapter's topics and sets initialLoadDone;
        // otherwise the flag keeps its old value and the API error is shown.
        if (response.body() != null && response.body().code == 0) {
            activity.adapter.setTopics(response.body().payload.topics);
            activity.initialLoadDone = true;
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<TopicsWrapper>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar("网络错误,请检查你的网络连接", false);
    }
}
