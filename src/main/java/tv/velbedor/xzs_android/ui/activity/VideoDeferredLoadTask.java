/*
 * Runnable that shows loading and asks the activity for the purchase state only when the current
 * video is not visible to the user; otherwise it does nothing.
 */
package tv.velbedor.xzs_android.ui.activity;

class VideoDeferredLoadTask implements Runnable {
    private final VideoActivity activity;

    VideoDeferredLoadTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.video.userCanSee) {
            activity.showLoading();
            activity.loadPurchaseState();
        }
    }
}
