/*
 * Opens the universities list filtered by the tapped category, passing its label as the "category"
 * extra.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UniversityCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final UniversityCategoryActivity activity;

    UniversityCategoryItemClickListener(UniversityCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any position at or beyond categoryLabels.length is ignored, which keeps the array index
        // below in range.
        if (position < activity.categoryLabels.length) {
            Intent intent = new Intent(activity.activity, UniversitiesActivity.class);
            intent.putExtra("category", activity.categoryLabels[position]);
            activity.startActivity(intent);
        }
    }
}
