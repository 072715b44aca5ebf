package tv.velbedor.xzs_android.ui.activity;

import android.content.DialogInterface;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

/**
 * Confirm action of the unfollow dialog.
 */
class TopicUnfollowDialogClickListener implements DialogInterface.OnClickListener {
    final TopicFollowClickListener2 parent;

    TopicUnfollowDialogClickListener(TopicFollowClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ApiClient.getApi()
                .unfollowTopic(Prefs.getToken(parent.adapter.context), parent.topic.id)
                .enqueue(new TopicUnfollowCallback2(this));
        // As with following, the icon and flag switch to unfollowed before the server answers.
        parent.holder.followImageView.setImageResource(R.drawable.topic_follow);
        parent.topic.userFollowed = false;
    }
}
