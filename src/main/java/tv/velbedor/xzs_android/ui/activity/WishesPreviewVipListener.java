package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import tv.velbedor.xzs_android.ui.dialog.VipDialog;

/**
 * When clicked, shows a new VipDialog through the activity's support fragment manager with the tag
 * "require_vip".
 */
class WishesPreviewVipListener implements View.OnClickListener {

    final WishesPreviewActivity activity;

    WishesPreviewVipListener(WishesPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new VipDialog().show(activity.getSupportFragmentManager(), "require_vip");
    }
}
