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
        // topicId is read at click time, so it is the topic of the last bound university.
        intent.putExtra("topicId", activity.topicId);

        activity.startActivity(intent);
    }
}
