package tv.velbedor.xzs_android.ui.activity;

import com.alibaba.sdk.android.push.CommonCallback;

// The result of removing the push tag is ignored
class TopicTagCallback implements CommonCallback {

    final TopicUnfollowCallback parent;

    TopicTagCallback(TopicUnfollowCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {

    }

    /**
     * A failed removal is not shown to the user and is not retried.
     */
    @Override
    public void onFailed(String errorCode, String errorMessage) {

    }
};
