/*
 * Routes taps on the four-tile university grid to their screens, with positions following
 * universityNames in WishesSearchFragment. The first two tiles open freely. The last two check
 * Prefs.isUserUnlockedAll and show the fragment's VIP dialog instead when the user has not
 * unlocked everything.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.UniversitiesActivity;
import tv.velbedor.xzs_android.ui.activity.UniversityCategoryActivity;
import tv.velbedor.xzs_android.ui.activity.UniversityProvinceActivity;
import tv.velbedor.xzs_android.ui.activity.UniversityTagActivity;

class UniversityGridClickListener implements AdapterView.OnItemClickListener {

    final WishesSearchFragment fragment;

    UniversityGridClickListener(WishesSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent;

        // Positions outside 0 to 3 match no case and do nothing, so adding a tile to
        // universityNames needs a new case here.
        switch (position) {
            case 0: // 院校大全
                intent = new Intent(fragment.getActivity(), UniversitiesActivity.class);
                fragment.startActivity(intent);
                break;

            case 1: // 挑地点

                intent = new Intent(fragment.getActivity(), UniversityProvinceActivity.class);
                fragment.startActivity(intent);
                break;

            case 2: // 挑级别

                // A locked user gets the VIP dialog and no navigation; position 3 uses the same
                // gate.
                if (!Prefs.isUserUnlockedAll(fragment.getActivity())) {
                    fragment.showVipDialog();
                } else {
                    intent = new Intent(fragment.getActivity(), UniversityCategoryActivity.class);
                    fragment.startActivity(intent);
                }
                break;

            case 3: // 挑特点

                if (!Prefs.isUserUnlockedAll(fragment.getActivity())) {
                    fragment.showVipDialog();
                } else {
                    intent = new Intent(fragment.getActivity(), UniversityTagActivity.class);
                    fragment.startActivity(intent);
                }
                break;
        }
    }
}
