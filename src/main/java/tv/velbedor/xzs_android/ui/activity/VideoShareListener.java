/*
 * Reacts to the end of sharing one video. A reported result turns autoPlay on. If the video has a
 * url, it then shows the poster and sets the video path, and with no url it loads the purchase
 * state instead. Errors and cancels do nothing.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import tv.velbedor.xzs_android.model.Video;

class VideoShareListener implements UMShareListener {
    final VideoActivity activity;
    final Video video;

    VideoShareListener(VideoActivity activity, Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        activity.autoPlay = true;

        if (video.url != null) {
            activity.posterImageView.setVisibility(View.VISIBLE);
            activity.videoView.setVideoPath(video.url);
        } else {
            activity.loadPurchaseState();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
