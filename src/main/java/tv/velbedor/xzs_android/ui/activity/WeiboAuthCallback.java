/*
 * First step of Weibo login after SSO authorization. It shows loading and parses the token from
 * the returned bundle; for a valid session it requests the user's profile, passing the token on to
 * WeiboUserInfoListener.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;

class WeiboAuthCallback implements WeiboAuthListener {
    final WeiboLoginClickListener owner;//外部类实例的引用

    WeiboAuthCallback(WeiboLoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Bundle values) {
        owner.activity.showLoading();
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        // Only a valid session goes on to fetch the profile; otherwise loading is hidden again.
        if (token.isSessionValid()) {
            UsersAPI mUsersAPI = new UsersAPI(owner.activity.self, "YOUR_WEIBO_APP_KEY", token);
            // UsersAPI.show takes the uid as a long, so the token's string uid is parsed here.
            mUsersAPI.show(Long.parseLong(token.getUid()), new WeiboUserInfoListener(this, token));//外部类实例传入内部参数
        } else {
            owner.activity.hideLoading();
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        owner.activity.showSnackbar(e.toString(), false);
    }

    /**
     * Cancelling does nothing; loading is shown only in onComplete, so there is nothing to undo.
     */
    @Override
    public void onCancel() {
    }
}
