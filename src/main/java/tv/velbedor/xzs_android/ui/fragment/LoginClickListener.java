/*
 * Click handler made by the Me screen's adapter that opens LoginActivity. It goes through the
 * adapter's fragment to get the context and to start the activity.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.view.View;

import tv.velbedor.xzs_android.ui.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final MeFragment.MeAdapter owner;

    LoginClickListener(MeFragment.MeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getContext(), LoginActivity.class);
        owner.fragment.startActivity(intent);
    }
}
