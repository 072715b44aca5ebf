/*
 * Receives the Weibo profile JSON requested by WeiboAuthCallback and parses out the name and HD
 * avatar. These are sent to loginWeibo with the token's uid and access token and the province and
 * subject saved in Prefs; WeiboLoginCallback handles the reply.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

class WeiboUserInfoListener implements RequestListener {
    final WeiboAuthCallback owner;
    /**
     * The token from authorization supplies the uid and access token; the profile JSON supplies
     * only the name and avatar.
     */
    final Oauth2AccessToken token;

    WeiboUserInfoListener(WeiboAuthCallback owner, Oauth2AccessToken token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void onComplete(String response) {
        if (!TextUtils.isEmpty(response)) {
            User weiboUser = User.parse(response);
            String name = weiboUser.name;
            String uid = token.getUid();
            String accessToken = token.getToken();
            String avatarURL = weiboUser.avatar_hd;
            ApiClient.getApi().loginWeibo(name, uid, accessToken,
                    Prefs.getProvince(owner.owner.activity.self),
                    Prefs.getSubject(owner.owner.activity.self),
                    avatarURL).enqueue(new WeiboLoginCallback(this));//化为外部类实例传入内部参数
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // An SDK error reports the message and then clears the loading shown in
        // WeiboAuthCallback.onComplete.
        owner.owner.activity.showSnackbar(e.toString(), false);
        owner.owner.activity.hideLoading();
    }
}
