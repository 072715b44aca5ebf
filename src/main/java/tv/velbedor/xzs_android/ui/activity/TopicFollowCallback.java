/*
 * Handles the reply to a follow request from TopicFollowClickListener. Any reply, whatever its
 * body or code, runs PushAccountBinder.bind for the topic activity. A transport failure clears
 * loading and shows the network error snackbar. Neither path changes the follow state the listener
 * has already set.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.support.service.PushAccountBinder;

class TopicFollowCallback implements Callback<APIResult<Object>> {

    final TopicFollowClickListener parent;

    TopicFollowCallback(TopicFollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response) {
        PushAccountBinder.bind(parent.adapter.activity);
    }

    @Override
    public void onFailure(Call<APIResult<Object>> call, Throwable t) {
        parent.adapter.activity.hideLoading();
        parent.adapter.activity.showSnackbar(parent.adapter.activity.getString(R.string.network_error), false);
    }
}
