/*
 * Opens VideoActivity for a tapped row. It passes the id of the matching video in the adapter's
 * current array as the "videoId" extra.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CollegeItemClickListener implements AdapterView.OnItemClickListener {

    final CollegeActivity activity;

    CollegeItemClickListener(CollegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The position must index the array the adapter holds right now, so the adapter and the
        // list have to stay in step.
        int videoId = activity.adapter.getVideos()[position].id;
        Intent intent = new Intent(activity.getApplicationContext(), VideoActivity.class);
        intent.putExtra("videoId", videoId);
        activity.startActivity(intent);
    }
}
