/*
 * Opens TopicActivity for one topic row and passes the topic's id as the "topicId" extra; the
 * fragment starts the activity, and its host activity is the intent's context.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tv.velbedor.xzs_android.model.Topic;
import tv.velbedor.xzs_android.ui.activity.TopicActivity;

class TopicClickListener implements View.OnClickListener {
    final HomeFragment.TopicsAdapter adapter;
    /**
     * Fixed at construction, so each listener opens only the topic it was built for.
     */
    final Topic topic;

    TopicClickListener(HomeFragment.TopicsAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        int topicId = topic.id;
        Intent intent = new Intent(adapter.homeFragment.getActivity(), TopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", topicId);
        intent.putExtras(bundle);
        adapter.homeFragment.startActivity(intent);
    }
}
