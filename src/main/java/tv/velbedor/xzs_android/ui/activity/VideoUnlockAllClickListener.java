package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;

import tv.velbedor.xzs_android.support.api.Prefs;

class VideoUnlockAllClickListener implements View.OnClickListener {
    final VideoActivity.VideoDetailAdapter adapter;

    VideoUnlockAllClickListener(VideoActivity.VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Mirror of VideoUnlockClickListener: the payment page opens with true. Login uses its own
        // request code, so its result can be told apart from the other's.
        if (Prefs.getToken(adapter.activity) != null) {
            adapter.activity.openPaymentPage(true);
        } else {
            Intent login = new Intent(adapter.activity, LoginActivity.class);
            adapter.activity.startActivityForResult(login, VideoActivity.REQUEST_UNLOCK_ALL);
        }
    }
}
