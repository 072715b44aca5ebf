package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;

import tv.velbedor.xzs_android.support.api.Prefs;

class VideoLoginThenFavorClickListener implements View.OnClickListener {
    final VideoActivity.VideoDetailAdapter adapter;

    VideoLoginThenFavorClickListener(VideoActivity.VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Mirror of the unfavor listener: the payment page opens with true. Login uses request
        // code 3, so its result can be told apart from code 2.
        if (Prefs.getToken(adapter.activity) != null) {
            adapter.activity.openPaymentPage(true);
        } else {
            Intent login = new Intent(adapter.activity, LoginActivity.class);
            adapter.activity.startActivityForResult(login, 3);
        }
    }
}
