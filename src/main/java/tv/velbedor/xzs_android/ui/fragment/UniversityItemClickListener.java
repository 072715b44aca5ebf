/*
 * Opens the university screen for a tapped row of the universities list, passing that university's
 * id in the extras.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tv.velbedor.xzs_android.ui.activity.UniversityActivity;

class UniversityItemClickListener implements AdapterView.OnItemClickListener {
    final UniversitiesFragment fragment;

    UniversityItemClickListener(UniversitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row follows the last university, so its position equals the array length and
        // the tap is ignored: with 20 universities, position 20 is the footer.
        if (position < fragment.adapter.getUniversities().length) {
            Intent intent = new Intent(fragment.getContext(), UniversityActivity.class);
            Bundle data = new Bundle();
            data.putInt("universityId", fragment.adapter.getUniversities()[position].id);
            intent.putExtras(data);
            fragment.startActivity(intent);
        }
    }
}
