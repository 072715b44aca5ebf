package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens MajorActivity for a tapped row. It passes the major at that index, the screen's majorName
 * as the category, and searched_by_score false.
 */
class WishMajorsItemClickListener implements AdapterView.OnItemClickListener {

    final WishMajorsActivity activity;

    WishMajorsItemClickListener(WishMajorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // activity.activity is set only in BaseActivity.onStart, so taps are expected after the
        // screen has started.
        Intent intent = new Intent(activity.activity, MajorActivity.class);
        intent.putExtra("majorName", activity.majors[i]);
        intent.putExtra("majorCategoryName", activity.majorName);
        intent.putExtra("searched_by_score", false);
        activity.startActivity(intent);
    }
}
