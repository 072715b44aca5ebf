/*
 * Handles the server's answer to marking one subscription notification read. On success it marks
 * the item read in the adapter, lowers the unread subscription counter in Prefs by one and
 * refreshes the list. It then shows or hides the badge based on Prefs.getUnreadCount. Otherwise it
 * shows the API error, or a snackbar on network failure.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

class MarkSubscribeReadCallback implements Callback<APIResult<Object>> {
    final NotificationItemClickListener owner;
    /**
     * Index into the adapter's array at the moment of the click; the item is looked up again by
     * this index when the reply arrives.
     */
    final int position;

    MarkSubscribeReadCallback(NotificationItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response) {
        if (response.body() != null && response.body().code == 0) {
            owner.owner.notificationAdapter.getNotifications()[position].isRead = true;
            // This is a static counter on Prefs, lowered once for each item the server confirms.
            Prefs.unreadSubscribeCount = Prefs.unreadSubscribeCount - 1;
            // refresh starts paging over from page 1 on the server, after the local change above.
            owner.owner.refresh();
            TextView bageTextView = (TextView) owner.owner.getActivity().findViewById(R.id
                    .badge);
            // The badge is shown for any non-zero count. INVISIBLE hides it but keeps its layout
            // space.
            if (Prefs.getUnreadCount() != 0) {
                bageTextView.setVisibility(View.VISIBLE);
            } else {
                bageTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            ((BaseActivity) owner.owner.getActivity()).showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<Object>> call, Throwable t) {
        ((BaseActivity) owner.owner.getActivity()).showSnackbar(owner.owner.getString(R.string.network_error), false);
    }
}
