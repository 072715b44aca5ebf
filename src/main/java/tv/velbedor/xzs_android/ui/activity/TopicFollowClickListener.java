/*
 * Toggles following of the topic shown in a topic detail header. Without a saved token, the click
 * opens LoginActivity instead. A followed topic asks for confirmation and leaves the unfollow to
 * TopicUnfollowDialogListener, while an unfollowed one sends followTopic at once.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

class TopicFollowClickListener implements View.OnClickListener {

    final TopicActivity.TopicDetailAdapter adapter;
    final TopicActivity.TopicDetailAdapter.TopicHeaderViewHolder holder;

    TopicFollowClickListener(TopicActivity.TopicDetailAdapter adapter, TopicActivity.TopicDetailAdapter.TopicHeaderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (Prefs.getToken(adapter.activity.activity) == null) {
            Intent loginIntent = new Intent(adapter.activity.activity, LoginActivity.class);
            adapter.activity.startActivity(loginIntent);
        } else {
            if (adapter.topic.userFollowed) {
                // The negative button has no listener and only closes the dialog.
                new AlertDialog.Builder(adapter.activity, R.style.AppCompatAlertDialogStyle)
                        .setTitle("确认取消关注吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new TopicUnfollowDialogListener(this))
                        .create().show();

            } else {
                ApiClient.getApi().followTopic(Prefs.getToken(adapter.activity.activity), adapter.topic.id).enqueue(new TopicFollowCallback(this));
                // The button image and topic.userFollowed change right away, before the reply
                // arrives, and TopicFollowCallback does not change them back on failure.
                holder.followButton.setImageResource(R.drawable.topic_followed);
                adapter.topic.userFollowed = true;
            }
        }
    }
}
