/*
 * Opens TopicActivity when the title area of a topic row is tapped. It builds the intent from the
 * adapter's context and sends the topic's id as the int extra "topicId".
 */
package tv.velbedor.xzs_android.support.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tv.velbedor.xzs_android.model.Topic;
import tv.velbedor.xzs_android.ui.activity.TopicActivity;

class TopicClickListener implements View.OnClickListener {

    /**
     * The Topic this row showed when the listener was made. A fresh listener is attached on every
     * bind, so recycled rows never keep a stale topic.
     */
    final Topic topic;
    final TopicListAdapter adapter;

    TopicClickListener(TopicListAdapter a, Topic t) {
        this.adapter = a;
        this.topic = t;
    }

    @Override
    public void onClick(View view) {
        int topicId = topic.id;
        Intent intent = new Intent(this.adapter.context, TopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", topicId);
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent);
    }
}
