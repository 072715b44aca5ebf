/*
 * Replaces the adapter's comment list with the comments from a reply that
 * VideoCommentsReloadCallback has already checked for a non-null body and code 0.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Response;

import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.VideoCommentsWrapper;

class VideoCommentsReloadRunnable implements Runnable {
    final VideoCommentsReloadCallback outerCallback;
    /**
     * Raw Response type, so run casts the body back to the comments wrapper result.
     */
    final Response response;

    VideoCommentsReloadRunnable(VideoCommentsReloadCallback outerCallback, Response response) {
        this.outerCallback = outerCallback;
        this.response = response;
    }

    @Override
    public void run() {outerCallback.activity.adapter.setComments(((APIResult<VideoCommentsWrapper>)response.body()).payload.comments);
    }
}
