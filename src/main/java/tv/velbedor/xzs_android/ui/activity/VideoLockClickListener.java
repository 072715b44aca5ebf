/*
 * Click handler on the locked poster. It reaches the activity through its VideoBindRunnable and
 * opens the payment page with true.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class VideoLockClickListener implements View.OnClickListener {
    final VideoBindRunnable holder;

    VideoLockClickListener(VideoBindRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.callback.activity.openPaymentPage(true);
    }
}
