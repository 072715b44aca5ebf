/*
 * Opens the universities list filtered by the tapped province, passing that province as the
 * "province" extra.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UniversityProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final UniversityProvinceActivity activity;

    UniversityProvinceItemClickListener(UniversityProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any position at or beyond provinces.length is ignored, which keeps the array index below
        // in range.
        if (position < activity.provinces.length) {
            Intent intent = new Intent(activity.activity, UniversitiesActivity.class);
            intent.putExtra("province", activity.provinces[position]);
            activity.startActivity(intent);
        }
    }
}
