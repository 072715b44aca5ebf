/*
 * Handles the reply to an unfollow request sent from the confirmation dialog. A code-0 body
 * removes the topic's push tag through the push service, with TopicTagCallback. A transport
 * failure clears loading and shows the network error. The dialog listener has already switched the
 * button and flag, and neither path changes them back.
 */
package tv.velbedor.xzs_android.ui.activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;

class TopicUnfollowCallback implements Callback<APIResult<Object>> {

    final TopicUnfollowDialogListener parent;

    TopicUnfollowCallback(TopicUnfollowDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response) {
        // A confirmed unfollow removes the topic's push tag, named "topic-" plus the id, e.g.
        // topic-42.
        if (response.body() != null && response.body().code == 0)
            AlibabaSDK.getService(CloudPushService.class).removeTag("topic-" + parent.parent.adapter.topic.id, new TopicTagCallback(this));
    }

    @Override
    public void onFailure(Call<APIResult<Object>> call, Throwable t) {
        parent.parent.adapter.activity.hideLoading();
        parent.parent.adapter.activity.showSnackbar(parent.parent.adapter.activity.getString(R.string.network_error), false);
    }
}
