/*
 * Bound to one Video when created, so each listener shares its own item; the click reaches the
 * owning activity through the adapter's activity field.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import tv.velbedor.xzs_android.model.Video;

class VideoShareClickListener implements View.OnClickListener {
    final VideoActivity.VideoDetailAdapter adapter;
    final Video video;

    VideoShareClickListener(VideoActivity.VideoDetailAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // A click shares the given video.
        adapter.activity.shareVideo(video);
    }
}
