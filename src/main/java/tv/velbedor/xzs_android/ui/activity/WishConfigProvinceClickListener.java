/*
 * Forwards any click on its view to the activity's showProvincePicker, holding no state beyond
 * that activity.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class WishConfigProvinceClickListener implements View.OnClickListener {
    final WishConfigActivity activity;

    WishConfigProvinceClickListener(WishConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showProvincePicker();
    }
}
