/*
 * Opens the topic collection screen for a tapped collection view. The only extra is the collection
 * name, read from the view's topic_collection_name text.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.ui.activity.TopicCollectionActivity;

class TopicCollectionClickListener implements View.OnClickListener
{
	final HomeFragment.TopicsAdapter fragment;

	TopicCollectionClickListener(HomeFragment.TopicsAdapter adapter)
	{
		this.fragment = adapter;
	}

	@Override
	public void onClick(View view)
	{
		// The clicked view must contain this child; otherwise findViewById gives null and getText
		// throws.
		TextView nameView = (TextView)view.findViewById(R.id.topic_collection_name);
		String collectionName = nameView.getText().toString();
		Intent intent = new Intent(fragment.homeFragment.getContext(), TopicCollectionActivity.class);
		intent.putExtra("topicCollectionName", collectionName);
		fragment.homeFragment.startActivity(intent);
	}
}
