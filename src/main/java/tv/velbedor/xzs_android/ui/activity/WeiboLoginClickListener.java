/*
 * Starts Weibo SSO login from LoginActivity. It builds the auth info, stores a new SsoHandler on
 * the activity, and authorizes with a WeiboAuthCallback that keeps this listener, and through it
 * the activity, for the later steps.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

class WeiboLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WeiboLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AuthInfo authInfo = new AuthInfo(activity.self,
                "YOUR_WEIBO_APP_KEY",
                "http://app.example",
                "email,follow_app_official_microblog");
        activity.ssoHandler = new SsoHandler(activity.self, authInfo);
        activity.ssoHandler.authorize(new WeiboAuthCallback(this));//外部类实例传入内部参数
    }
}
