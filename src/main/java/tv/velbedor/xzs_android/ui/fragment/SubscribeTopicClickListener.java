/*
 * Opens the topic screen for one notification row, passing the id of that notification's topic,
 * looked up by the position captured when the listener was built.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.view.View;

import tv.velbedor.xzs_android.ui.activity.TopicActivity;

class SubscribeTopicClickListener implements View.OnClickListener {
    final SystemNotificationsFragment.NotificationAdapter adapter;
    /**
     * Fixed at construction, so a row shown for another position needs a new listener.
     */
    final int position;

    SubscribeTopicClickListener(SystemNotificationsFragment.NotificationAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), TopicActivity.class);
        intent.putExtra("topicId", adapter.notifications[position].topic.id);
        adapter.fragment.startActivity(intent);
    }
}
