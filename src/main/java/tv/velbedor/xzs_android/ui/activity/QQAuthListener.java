/*
 * First step of QQ login: once authorisation completes, shows the loading indicator and requests
 * the user's profile, passing the auth map on to QQAuthInfoListener.
 */
package tv.velbedor.xzs_android.ui.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class QQAuthListener implements UMAuthListener {

    final QQLoginListener parent;

    QQAuthListener(QQLoginListener login) {
        parent = login;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        parent.activity.showLoading();
        parent.activity.shareApi.getPlatformInfo(parent.activity.self, share_media, new QQAuthInfoListener(this, map));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Errors and cancels only print to standard output; the loading indicator has not been
        // shown yet at this stage, so there is nothing to hide.
        System.out.println(throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        System.out.println(i);
    }


}
