package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;

import tv.velbedor.xzs_android.support.api.Prefs;

class VideoLoginThenUnfavorClickListener implements View.OnClickListener {
    final VideoActivity.VideoDetailAdapter adapter;

    VideoLoginThenUnfavorClickListener(VideoActivity.VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With a token, the payment page opens with false. Without one, login starts with request
        // code 2, which keeps its result apart from the favor flow's 3.
        if (Prefs.getToken(adapter.activity) != null) {
            adapter.activity.openPaymentPage(false);
        } else {
            Intent login = new Intent(adapter.activity, LoginActivity.class);
            adapter.activity.startActivityForResult(login, 2);
        }
    }
}
