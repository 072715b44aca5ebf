/*
 * Finishes a topic follow request. Any reply, whatever its code, rebinds the push account for the
 * activity. A network failure instead hides loading and shows the network-error snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.support.service.PushAccountBinder;

class VideoTopicFollowCallback implements Callback<APIResult<Object>> {
    final VideoTopicFollowClickListener parent;

    VideoTopicFollowCallback(VideoTopicFollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response) {
        // The follow icon and flag were already set by VideoTopicFollowClickListener, so nothing
        // here touches the row.
        PushAccountBinder.bind(parent.adapter.activity);
    }

    @Override
    public void onFailure(Call<APIResult<Object>> call, Throwable t) {
        parent.adapter.activity.hideLoading();
        parent.adapter.activity.showSnackbar(parent.adapter.activity.getString(R.string.network_error), false);
    }
}
