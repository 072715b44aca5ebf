/*
 * Opens VideoActivity for a tapped subscription notification, passing its video and topic ids. If
 * the item was unread, it is marked read locally at once and the server is told, with
 * MarkSubscribeReadCallback handling the reply. The video opens without waiting for that reply.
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

class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final SystemNotificationsFragment owner;

    NotificationItemClickListener(SystemNotificationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Integer videoId = owner.notificationAdapter.getNotifications()[position].video.id;
        Integer topicId = owner.notificationAdapter.getNotifications()[position].topic.id;
        // The read state is taken before it is set to true, so only the first tap on an item sends
        // a request.
        boolean wasRead = owner.notificationAdapter.getNotifications()[position].isRead;
        owner.notificationAdapter.getNotifications()[position].isRead = true;
        Intent intent = new Intent(owner.getActivity(), VideoActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("topicId", topicId);

        if (!wasRead) {
            // The ids are sent as one comma-joined string. With the single id 42, the loop builds
            // "42,", trailing comma included.
            List<Integer> readIds = new ArrayList<>();
            readIds.add(owner.notificationAdapter.getNotifications()[position].id);


            String idsString = "";

            for (Integer readId : readIds) {
                idsString += readId + ",";
            }

            ApiClient.getApi().markSubscribeNotificationsRead(Prefs.getToken(owner.getActivity()),
                    idsString).enqueue
                    (new MarkSubscribeReadCallback(this, position));
        }
        // This runs right after the request is queued, not when its reply comes.
        owner.startActivity(intent);
    }
}
