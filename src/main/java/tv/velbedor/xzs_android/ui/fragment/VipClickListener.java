/*
 * Handles taps on the VIP image. A user who has already unlocked everything only gets a snackbar,
 * and anyone else is sent to payment through MainActivity.onPayRequested. The host activity must
 * be MainActivity.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.view.View;

import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.MainActivity;

class VipClickListener implements View.OnClickListener {

    final WishesSearchFragment fragment;

    VipClickListener(WishesSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (Prefs.isUserUnlockedAll(fragment.getContext())) {
            ((MainActivity) fragment.getActivity()).showSnackbar("您已开通过会员,请勿重复开通", false);
        } else {
            ((MainActivity) fragment.getActivity()).onPayRequested();
        }
    }
}
