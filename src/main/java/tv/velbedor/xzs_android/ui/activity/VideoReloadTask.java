/*
 * Runnable that shows loading and reloads the purchase state without any check, unlike
 * VideoDeferredLoadTask, which does this only for a video the user cannot yet see.
 */
package tv.velbedor.xzs_android.ui.activity;

class VideoReloadTask implements Runnable {
    private final VideoActivity activity;

    VideoReloadTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoading();
        activity.loadPurchaseState();
    }
}
