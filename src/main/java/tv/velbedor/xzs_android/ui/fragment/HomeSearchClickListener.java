/*
 * Click listener holding one HomeFragment; each click builds an explicit intent for the search
 * screen from the fragment's activity and starts it through the fragment itself rather than the
 * activity.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.view.View;

import tv.velbedor.xzs_android.ui.activity.SearchTopicsActivity;

/**
 * Opens SearchTopicsActivity, with the intent launched through the fragment.
 */
class HomeSearchClickListener implements View.OnClickListener {

    final HomeFragment fragment;//不允许修改值，声明为常量

    HomeSearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SearchTopicsActivity.class);
        fragment.startActivity(intent);
    }

}
