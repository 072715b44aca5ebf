/*
 * Handles taps on the major grid by opening WishMajorsActivity with the tapped major's name as an
 * extra.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tv.velbedor.xzs_android.ui.activity.WishMajorsActivity;

class MajorGridClickListener implements AdapterView.OnItemClickListener {

    final WishesSearchFragment fragment;

    MajorGridClickListener(WishesSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent;

        intent = new Intent(fragment.getContext(), WishMajorsActivity.class);
        // position indexes majorNames, the same array the fragment gives to the major grid's
        // adapter, so the extra matches the tapped tile's label.
        intent.putExtra("majorName", fragment.majorNames[position]);
        fragment.startActivity(intent);
    }
}
