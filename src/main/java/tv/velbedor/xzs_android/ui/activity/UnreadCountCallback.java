/*
 * Takes the server's unread notification counts for MainActivity, stores the subscribe and comment
 * counts in the static Prefs fields, and shows or hides the badge from getUnreadCount. Errors go
 * to showApiError or to a network snackbar; no loading indicator is involved.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.UnreadNotificationCount;
import tv.velbedor.xzs_android.support.api.Prefs;

class UnreadCountCallback implements Callback<APIResult<UnreadNotificationCount>> {
    final MainActivity activity;

    UnreadCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<UnreadNotificationCount>> call, Response<APIResult<UnreadNotificationCount>> response) {
        if (response.body() != null && response.body().code == 0) {
            // The badge depends only on getUnreadCount, the sum of both counts.
            Prefs.unreadSubscribeCount = response.body().payload.unreadSubscribeNotificationsCount;
            // Both fields are written before getUnreadCount is read, so the badge reflects this
            // reply rather than the previous counts.
            Prefs.unreadCommentCount = response.body().payload.unreadCommentNotificationsCount;
            TextView badge = (TextView) activity.findViewById(R.id.badge);
            if (Prefs.getUnreadCount() != 0) {
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.INVISIBLE);
            }
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<UnreadNotificationCount>> call, Throwable t) {
        // A failed request leaves the stored counts and the badge as they were.
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
