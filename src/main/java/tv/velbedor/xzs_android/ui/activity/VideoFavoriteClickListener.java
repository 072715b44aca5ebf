/*
 * Sends a favorite request for the activity's video when a user with a stored token taps the
 * button. VideoFavoriteCallback then flips the flag and icon. Without a token, only the login
 * prompt snackbar appears.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

class VideoFavoriteClickListener implements View.OnClickListener {
    final VideoActivity.VideoDetailAdapter adapter;
    final Video video;
    final VideoActivity.VideoDetailAdapter.ActionsViewHolder holder;

    VideoFavoriteClickListener(VideoActivity.VideoDetailAdapter adapter, Video video, VideoActivity.VideoDetailAdapter.ActionsViewHolder holder) {
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (Prefs.getToken(adapter.context) != null) {
            // The id sent is the activity's videoId, while the callback flips the flag on this
            // listener's video field.
            ApiClient.getApi()
                    .favorVideo(Prefs.getToken(adapter.context), adapter.activity.videoId)
                    .enqueue(new VideoFavoriteCallback(this));
        } else {
            adapter.activity.showSnackbar("请先登录", false);
        }
    }
}
