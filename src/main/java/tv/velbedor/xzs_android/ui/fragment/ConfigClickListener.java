/*
 * Opens the configuration screen when the config image on WishesSearchFragment is tapped. It is
 * the same WishConfigActivity that the fragment's onResume forces open while setup is incomplete.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.view.View;

import tv.velbedor.xzs_android.ui.activity.WishConfigActivity;

class ConfigClickListener implements View.OnClickListener {

    final WishesSearchFragment fragment;

    ConfigClickListener(WishesSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(fragment.getContext(), WishConfigActivity.class);
        fragment.startActivity(intent);
    }
}
