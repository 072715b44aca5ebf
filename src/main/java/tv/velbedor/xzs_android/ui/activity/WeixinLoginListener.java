/*
 * Starts WeChat login on click by asking the activity's shareApi to authorise with the WEIXIN
 * platform; WeixinAuthListener handles the outcome.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinLoginListener implements View.OnClickListener {

    final LoginActivity activity;

    WeixinLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareApi.doOauthVerify(activity.self, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this));
    }
}
