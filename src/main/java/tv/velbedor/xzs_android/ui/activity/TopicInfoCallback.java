package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.Topic;

/**
 * Result of loading the topic itself.
 */
class TopicInfoCallback implements Callback<APIResult<Topic>> {

    final TopicActivity activity;

    TopicInfoCallback(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<Topic>> call, Response<APIResult<Topic>> response) {
        activity.hideLoading();
        // On success the topic fills the adapter and its name is passed to the action bar title;
        // initialLoadDone is set only once the topic has loaded.
        if (response.body() != null && response.body().code == 0) {
            activity.adapter.setTopic(response.body().payload);
            activity.getSupportActionBar().setTitle(response.body().payload.name);
            activity.initialLoadDone = true;
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<Topic>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
