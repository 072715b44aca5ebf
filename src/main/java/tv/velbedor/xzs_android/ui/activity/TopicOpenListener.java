package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;

class TopicOpenListener implements View.OnClickListener {
    final UniversityActivity activity;

    TopicOpenListener(UniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TopicActivity.class);
        // pendingId is read at click time, so it holds the topicId of the last bound university.
        intent.putExtra("topicId", activity.pendingId);

        activity.startActivity(intent);
    }
}
