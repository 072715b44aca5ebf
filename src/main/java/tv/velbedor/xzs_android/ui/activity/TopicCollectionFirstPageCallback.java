/*
 * Handles the reply to the first page of a topic collection. On success it stores the collection
 * on the activity, fills the adapter and marks the first load done. An error code or a transport
 * failure is reported to the user instead.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.TopicCollection;

class TopicCollectionFirstPageCallback implements Callback<APIResult<TopicCollection>> {
    final TopicCollectionActivity activity;

    TopicCollectionFirstPageCallback(TopicCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<TopicCollection>> call, Response<APIResult<TopicCollection>> response) {
        activity.hideLoading();

        // Success needs both a parsed body and code 0, so a null body also goes to showApiError.
        if (response.body() != null && response.body().code == 0) {
            activity.collection = response.body().payload;
            activity.adapter.setTopics(activity.collection.topics);
            activity.initialLoadDone = true;
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<TopicCollection>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
