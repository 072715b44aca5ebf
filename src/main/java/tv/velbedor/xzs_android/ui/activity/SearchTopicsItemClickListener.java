/*
 * Opens the detail screen of a tapped search result, passing the topic's id to TopicActivity as
 * the topicId extra.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchTopicsItemClickListener implements AdapterView.OnItemClickListener {

    final SearchTopicsActivity activity;

    SearchTopicsItemClickListener(SearchTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer sits past the results and opens nothing.
        if (activity.adapter.getTopics() == null || position >= activity.adapter.getTopics().length) {
            // With no topics loaded, or a position at or past the array's length, the click is
            // ignored. For example, with 10 results, positions 10 and above do nothing.
            return;
        }
        Intent detailIntent = new Intent(activity.getApplicationContext(), TopicActivity.class);
        detailIntent.putExtra("topicId", activity.adapter.getTopics()[position].id);
        activity.startActivity(detailIntent);
    }
}
