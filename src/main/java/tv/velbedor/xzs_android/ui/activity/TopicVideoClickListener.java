/*
 * Opens VideoActivity for the video bound to a row in the topic list. The intent carries the
 * video's id as videoId and the activity's current topicId as topicId.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;

import tv.velbedor.xzs_android.model.Video;

class TopicVideoClickListener implements View.OnClickListener {

    final TopicActivity.TopicDetailAdapter adapter;
    final Video video;

    TopicVideoClickListener(TopicActivity.TopicDetailAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        Intent videoDetailIntent = new Intent(adapter.activity.activity, VideoActivity.class);
        videoDetailIntent.putExtra("videoId", video.id);
        videoDetailIntent.putExtra("topicId", adapter.activity.topicId);
        adapter.activity.startActivity(videoDetailIntent);
    }
}
