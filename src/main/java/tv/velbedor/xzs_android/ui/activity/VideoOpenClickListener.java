/*
 * Opens a new video screen for the tapped video, with its id under "videoId" and the current topic
 * carried along when there is one.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;

import tv.velbedor.xzs_android.model.Video;

class VideoOpenClickListener implements View.OnClickListener {
    final VideoActivity.VideoDetailAdapter adapter;
    final Video video;

    VideoOpenClickListener(VideoActivity.VideoDetailAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        Intent open = new Intent(adapter.context, VideoActivity.class);
        open.putExtra("videoId", video.id);
        // A topicId of 0 is not passed on; any other value, such as 7, is added under "topicId".
        if (adapter.activity.topicId != 0) {
            open.putExtra("topicId", adapter.activity.topicId);
        }
        adapter.activity.startActivity(open);
    }
}
