/*
 * Opens the universities list filtered by the tapped tag, passing that tag as the "tag" extra.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UniversityTagItemClickListener implements AdapterView.OnItemClickListener {
    final UniversityTagActivity activity;

    UniversityTagItemClickListener(UniversityTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any position at or beyond tags.length is ignored, which keeps the index in range.
        if (position < activity.tags.length) {
            Intent intent = new Intent(activity.activity, UniversitiesActivity.class);
            intent.putExtra("tag", activity.tags[position]);
            activity.startActivity(intent);
        }
    }
}
