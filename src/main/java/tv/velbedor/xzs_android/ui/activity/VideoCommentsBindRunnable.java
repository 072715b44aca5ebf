/*
 * Main-thread step after comments load: it hides loading, then gives the comment list to the
 * adapter.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Response;

import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.VideoCommentsWrapper;

class VideoCommentsBindRunnable implements Runnable {
    final VideoCommentsLoadCallback callback;
    final Response response;

    VideoCommentsBindRunnable(VideoCommentsLoadCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }
    
    @Override
    public void run() {
        callback.activity.hideLoading();

        // The load callback posts this only for a non-null body with code 0, so body() is set
        // here.
        callback.activity.adapter.setComments(((APIResult<VideoCommentsWrapper>) response.body()).payload.comments);
    }
}
