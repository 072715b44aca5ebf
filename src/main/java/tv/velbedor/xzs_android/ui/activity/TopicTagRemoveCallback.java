package tv.velbedor.xzs_android.ui.activity;

import com.alibaba.sdk.android.push.CommonCallback;

/**
 * Both outcomes of removing the push tag are ignored; nothing in the UI depends on them.
 */
class TopicTagRemoveCallback implements CommonCallback {
    final TopicUnfollowCallback2 parent;

    TopicTagRemoveCallback(TopicUnfollowCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
    }
}
