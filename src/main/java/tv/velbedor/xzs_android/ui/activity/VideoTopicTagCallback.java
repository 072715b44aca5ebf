/*
 * Receives the outcome of removing a topic's push tag after an unfollow. Both success and failure
 * are ignored, so nothing reports the result.
 */
package tv.velbedor.xzs_android.ui.activity;

import com.alibaba.sdk.android.push.CommonCallback;

class VideoTopicTagCallback implements CommonCallback {
    final VideoTopicUnfollowCallback parent;

    VideoTopicTagCallback(VideoTopicUnfollowCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
    }
}
