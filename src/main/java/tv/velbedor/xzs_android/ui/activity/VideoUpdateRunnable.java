package tv.velbedor.xzs_android.ui.activity;

/**
 * Rebinds a refreshed video. Unlike VideoBindRunnable, it keeps the current path when the new url
 * is null.
 */
class VideoUpdateRunnable implements Runnable {
    final VideoRefreshCallback callback;

    VideoUpdateRunnable(VideoRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();

        // Reload url if it's not null.
        if (callback.activity.video.url != null) {
            callback.activity.videoView.setVideoPath(callback.activity.video.url);
        }

        // Open payment page if the user still can't see the video.
        if (!callback.activity.video.userCanSee) {
            callback.activity.openPaymentPage(callback.autoPlay);
        }

        // Update toolbar.
        callback.activity.getSupportActionBar().setTitle(callback.activity.video.title);

        // Bind the video to the adapter.
        callback.activity.adapter.setVideo(callback.activity.video);
    }
}
