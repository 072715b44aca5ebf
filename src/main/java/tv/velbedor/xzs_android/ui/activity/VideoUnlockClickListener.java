package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;

import tv.velbedor.xzs_android.support.api.Prefs;

class VideoUnlockClickListener implements View.OnClickListener {
    final VideoActivity.VideoDetailAdapter adapter;

    VideoUnlockClickListener(VideoActivity.VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With a token, the payment page opens with false. Without one, login starts with its own
        // request code, which keeps its result apart from VideoUnlockAllClickListener's.
        if (Prefs.getToken(adapter.activity) != null) {
            adapter.activity.openPaymentPage(false);
        } else {
            Intent login = new Intent(adapter.activity, LoginActivity.class);
            adapter.activity.startActivityForResult(login, VideoActivity.REQUEST_UNLOCK_VIDEO);
        }
    }
}
