/*
 * Runs when the user confirms the unfollow dialog. It sends the unfollow request with
 * VideoTopicUnfollowCallback and at once resets the follow icon and the topic's userFollowed flag.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.DialogInterface;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

class VideoTopicUnfollowDialogListener implements DialogInterface.OnClickListener {
    final VideoTopicFollowClickListener parent;

    VideoTopicUnfollowDialogListener(VideoTopicFollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ApiClient.getApi()
                .unfollowTopic(Prefs.getToken(parent.adapter.context), parent.topic.id)
                .enqueue(new VideoTopicUnfollowCallback(this));
        // Because these change before the reply, the next tap on the row sends a follow instead of
        // opening the dialog again.
        parent.holder.followImageView.setImageResource(R.drawable.topic_follow);
        parent.topic.userFollowed = false;
    }
}
