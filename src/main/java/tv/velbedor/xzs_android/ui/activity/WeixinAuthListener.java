/*
 * Handles WeChat authorisation: on completion it shows the loading indicator and sends the
 * returned tokens straight to the server login, with WeixinLoginCallback taking the reply.
 */
package tv.velbedor.xzs_android.ui.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

class WeixinAuthListener implements UMAuthListener {
    final WeixinLoginListener parent;

    WeixinAuthListener(WeixinLoginListener weixinloginlistener) {
        parent = weixinloginlistener;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        parent.activity.showLoading();
        // access_token, expires_in, refresh_token, openid and unionid all come from the auth map,
        // while province and subject are read from Prefs through the application context.
        ApiClient.getApi().loginWechatByToken(map.get("access_token"), map.get("expires_in"), map.get("refresh_token"), map.get("openid"), map.get("unionid"), Prefs.getProvince(parent.activity.getApplicationContext()), Prefs.getSubject(parent.activity.getApplicationContext())).enqueue(new WeixinLoginCallback(this));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
    }
}
