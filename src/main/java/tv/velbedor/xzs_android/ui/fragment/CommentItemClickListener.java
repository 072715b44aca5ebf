/*
 * Opens the clicked notification's video. If the notification is unread, it also asks the server
 * to mark it read and passes the reply to a callback that keeps the clicked position.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.VideoActivity;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Integer vId = fragment.adapter.getNotifications()[position].video.id;

		Intent intent = new Intent(fragment.getActivity(), VideoActivity.class);
		intent.putExtra("videoId", vId);

		if (!fragment.adapter.getNotifications()[position].isRead) {
			List<Integer> rIds = new ArrayList<>();
			rIds.add(fragment.adapter.getNotifications()[position].id);

			// Builds a comma-terminated id list; with the single id 42 the string is "42,".
			String idsString = "";
			for (Integer rId : rIds) {
				idsString += rId + ",";
			}

			// The request is only queued, so the video screen starts at once without waiting for
			// the reply.
			ApiClient.getApi()
					.markCommentNotificationsRead(Prefs.getToken(fragment.getActivity()), idsString)
					.enqueue(new MarkCommentReadCallback(this, position));
		}

		fragment.startActivity(intent);
	}
	
	final CommentNotificationFragment fragment;

	CommentItemClickListener(final CommentNotificationFragment f) {
		fragment = f;
	}
}
