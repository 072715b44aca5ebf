package tv.velbedor.xzs_android.ui.activity;

/**
 * A deferred step. When the video is locked, it shows loading and checks the purchase state.
 */
class VideoAutoPlayRunnable implements Runnable {
    final VideoActivity activity;

    VideoAutoPlayRunnable(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only load purchase state when the user can't watch the video.
        if (!activity.video.userCanSee) {
            activity.showLoading();
            activity.loadPurchaseState();
        }
    }
}
