/*
 * Finishes an unfollow started from the confirmation dialog. On a success reply, it removes the
 * topic's push tag through the cloud push service and reports to VideoTopicTagCallback. On a
 * network failure, it hides loading and shows the network-error snackbar. The topic is reached
 * through parent.parent, the dialog listener's follow click listener.
 */
package tv.velbedor.xzs_android.ui.activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;

class VideoTopicUnfollowCallback implements Callback<APIResult<Object>> {
    final VideoTopicUnfollowDialogListener parent;

    VideoTopicUnfollowCallback(VideoTopicUnfollowDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response) {
        // A confirmed unfollow drops this topic's push tag. For topic id 42 the tag is "topic-42".
        if (response.body() != null && response.body().code == 0)
            AlibabaSDK.getService(CloudPushService.class).removeTag("topic-" + parent.parent.topic.id, new VideoTopicTagCallback(this));
    }

    @Override
    public void onFailure(Call<APIResult<Object>> call, Throwable t) {
        // The icon and flag, already reset by the dialog listener, are left as they are here.
        parent.parent.adapter.activity.hideLoading();
        parent.parent.adapter.activity.showSnackbar(parent.parent.adapter.activity.getString(R.string.network_error), false);
    }
}
