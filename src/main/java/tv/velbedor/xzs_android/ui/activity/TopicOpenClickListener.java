package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;

import tv.velbedor.xzs_android.model.Topic;

class TopicOpenClickListener implements View.OnClickListener {
    final VideoActivity.VideoDetailAdapter adapter;
    final Topic topic;

    TopicOpenClickListener(VideoActivity.VideoDetailAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // Opens the topic screen with the id under "topicId". Its request code makes the video
        // screen load the topic again on return.
        Intent open = new Intent(adapter.activity, TopicActivity.class);
        open.putExtra("topicId", topic.id);
        adapter.activity.startActivityForResult(open, VideoActivity.REQUEST_LOGIN_REFRESH);
    }
}
