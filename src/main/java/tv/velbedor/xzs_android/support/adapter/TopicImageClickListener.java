/*
 * Opens TopicActivity when a topic row's image is tapped. It sends the same "topicId" extra as
 * TopicClickListener, so tapping the image or the title leads to the same screen.
 */
package tv.velbedor.xzs_android.support.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tv.velbedor.xzs_android.model.Topic;
import tv.velbedor.xzs_android.ui.activity.TopicActivity;

class TopicImageClickListener implements View.OnClickListener {

    final Topic topic;
    final TopicListAdapter adapter;

    TopicImageClickListener(TopicListAdapter a, Topic t) {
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
