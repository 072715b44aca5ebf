/*
 * Opens VideoActivity when a video cell inside a topic row is tapped. It passes the video's id as
 * "videoId" and the id of the topic it belongs to as "topicId", both as int extras in one bundle.
 */
package tv.velbedor.xzs_android.support.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tv.velbedor.xzs_android.model.Topic;
import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.ui.activity.VideoActivity;

class VideoClickListener implements View.OnClickListener {

    /**
     * The video for the tapped cell. Like the topic, it is fixed when the listener is attached
     * during getView.
     */
    final Video video;
    final Topic topic;
    final TopicListAdapter adapter;

    VideoClickListener(TopicListAdapter a, Video v, Topic t) {
            this.adapter = a;
            this.video = v;
            this.topic = t;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", this.video.id);
        bundle.putInt("topicId", this.topic.id);
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent);
    }
}
