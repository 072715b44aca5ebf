/*
 * Opens the video screen for a video tapped inside a topic, passing the video id and its topic id
 * in a bundle. The fragment used to start the activity is reached through
 * HomeFragment.TopicsAdapter.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tv.velbedor.xzs_android.model.Topic;
import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.ui.activity.VideoActivity;

class VideoClickListener implements View.OnClickListener
{
	final Video  video;
	final Topic  topic;
	final HomeFragment.TopicsAdapter fragment;

	VideoClickListener(HomeFragment.TopicsAdapter adapter, Video v, Topic t)
	{
		this.fragment = adapter;
		this.video = v;
		this.topic = t;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(fragment.homeFragment.getContext(), VideoActivity.class);
		// Only the two int ids go into the intent, not the Video and Topic objects themselves.
		Bundle b = new Bundle();
		b.putInt("videoId", video.id);
		b.putInt("topicId", topic.id);
		intent.putExtras(b);
		fragment.homeFragment.startActivity(intent);
	}
}
