/*
 * Toggles following of a topic from its row. Without a token, it opens the login screen. For a
 * followed topic it asks for confirmation and leaves the unfollow to
 * VideoTopicUnfollowDialogListener. For a topic that is not followed it sends the follow request
 * and has VideoTopicFollowCallback rebind push.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.Topic;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

class VideoTopicFollowClickListener implements View.OnClickListener {
    final VideoActivity.VideoDetailAdapter adapter;
    final Topic topic;
    final VideoActivity.VideoDetailAdapter.TopicViewHolder holder;

    VideoTopicFollowClickListener(VideoActivity.VideoDetailAdapter adapter, Topic topic, VideoActivity.VideoDetailAdapter.TopicViewHolder holder) {
        this.adapter = adapter;
        this.topic = topic;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Login starts with startActivity, not for a result, so the row is not refreshed when the
        // user comes back.
        if (Prefs.getToken(adapter.context) == null) {
            Intent login = new Intent(adapter.context, LoginActivity.class);
            adapter.activity.startActivity(login);
        } else {
            if (topic.userFollowed) {
                // The cancel button has a null listener, so it only dismisses the dialog and the
                // topic stays followed.
                new AlertDialog.Builder(adapter.context, R.style.AppCompatAlertDialogStyle)
                        .setTitle("确认取消关注吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new VideoTopicUnfollowDialogListener(this))
                        .create()
                        .show();
            } else {
                ApiClient.getApi()
                        .followTopic(Prefs.getToken(adapter.activity.activity), topic.id)
                        .enqueue(new VideoTopicFollowCallback(this));
                // The icon and flag change right after enqueueing, without waiting for the reply;
                // VideoTopicFollowCallback never changes them.
                holder.followImageView.setImageResource(R.drawable.topic_followed);
                topic.userFollowed = true;
            }
        }
    }
}
