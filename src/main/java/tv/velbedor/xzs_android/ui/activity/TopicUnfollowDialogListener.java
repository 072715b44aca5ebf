/*
 * Runs when the positive button of the unfollow confirmation is pressed. It enqueues unfollowTopic
 * with the saved token and topic id, then at once shows the follow image and clears
 * topic.userFollowed, without waiting for TopicUnfollowCallback.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.DialogInterface;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

class TopicUnfollowDialogListener implements DialogInterface.OnClickListener {

    final TopicFollowClickListener parent;

    TopicUnfollowDialogListener(TopicFollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiClient.getApi().unfollowTopic(Prefs.getToken(parent.adapter.activity.activity), parent.adapter.topic.id).enqueue(new TopicUnfollowCallback(this));
        parent.holder.followButton.setImageResource(R.drawable.topic_follow);
        parent.adapter.topic.userFollowed = false;
    }
}
