/*
 * Second step of QQ login: receives the profile info requested by QQAuthListener and sends the QQ
 * login request to the server, with QQLoginCallback handling the reply.
 */
package tv.velbedor.xzs_android.ui.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

class QQAuthInfoListener implements UMAuthListener {
    final QQAuthListener parent;
    /**
     * Map from the authorisation step; only its access_token is read here.
     */
    final Map userInfo;

    QQAuthInfoListener(QQAuthListener qqauthlistener, Map map) {
        parent = qqauthlistener;
        userInfo = map;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // Name, openid and avatar URL come from the profile map, the token from the earlier auth
        // map, and province and subject from Prefs.
        ApiClient.getApi().loginQq(map.get("screen_name"), map.get("openid"), (String) userInfo.get("access_token"), Prefs.getProvince(parent.parent.activity.self), Prefs.getSubject(parent.parent.activity.self), map.get("profile_image_url")).enqueue(new QQLoginCallback(this));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // QQAuthListener showed the loading indicator before asking for the profile, so both error
        // and cancel hide it here.
        parent.parent.activity.hideLoading();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        parent.parent.activity.hideLoading();
    }
}
