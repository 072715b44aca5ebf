/*
 * Opens the college screen for a tapped row of the colleges list. It passes the fragment's
 * university id, plus the id and name of the college at that row, read from the fragment's adapter
 * array.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tv.velbedor.xzs_android.ui.activity.CollegeActivity;

class CollegeItemClickListener implements AdapterView.OnItemClickListener {
    final CollegesFragment fragment;

    CollegeItemClickListener(CollegesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(fragment.getContext(), CollegeActivity.class);
        intent.putExtra("universityId", fragment.universityId);
        // The position indexes the adapter's array directly, which works because the colleges list
        // has no header or footer rows.
        intent.putExtra("collegeId", fragment.adapter.getColleges()[position].id);
        intent.putExtra("collegeName", fragment.adapter.getColleges()[position].name);
        fragment.startActivity(intent);
    }
}
