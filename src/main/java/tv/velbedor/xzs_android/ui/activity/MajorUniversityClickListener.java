/*
 * Opens the university detail screen for the tapped row of MajorActivity's list. The university's
 * id is passed as the int extra "universityId".
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class MajorUniversityClickListener implements AdapterView.OnItemClickListener {
    final MajorActivity activity;

    MajorUniversityClickListener(MajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(), UniversityActivity.class);
        Bundle bundle = new Bundle();
        // The row position indexes adapter.universities directly, so the rows must keep the
        // array's order; for example, position 2 sends universities[2].id.
        bundle.putInt("universityId", activity.adapter.universities[position].id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
