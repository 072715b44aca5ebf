/*
 * Handles the server's reply to clearing unread notifications for MainActivity. On success it
 * zeroes both cached counts in Prefs and refreshes the badge; otherwise it reports the error, and
 * no loading indicator is touched.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.support.api.Prefs;

class ClearUnreadCallback implements Callback<APIResult<Object>> {
    final MainActivity activity;

    ClearUnreadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response) {
        if (response.body() != null && response.body().code == 0) {
            // The counts are reset locally only after the server confirms code 0, so a failed
            // clear leaves the old counts and badge as they were.
            Prefs.unreadCommentCount = 0;
            Prefs.unreadSubscribeCount = 0;
            TextView badge = (TextView) activity.findViewById(R.id.badge);
            // The badge is recomputed rather than hidden directly, so it follows getUnreadCount as
            // the fetch path does.
            if (Prefs.getUnreadCount() != 0) {
                badge.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's layout space, so the surrounding views do not shift
                // when it hides.
                badge.setVisibility(View.INVISIBLE);
            }
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<Object>> call, Throwable t) {
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }

}
