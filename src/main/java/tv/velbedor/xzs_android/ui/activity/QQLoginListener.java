/*
 * Starts QQ login on click by asking the activity's shareApi to authorise with the QQ platform;
 * QQAuthListener takes the outcome.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QQLoginListener implements View.OnClickListener {

    final LoginActivity activity;

    QQLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareApi.doOauthVerify(activity.self, SHARE_MEDIA.QQ, new QQAuthListener(this));
    }
}
