/*
 * Finishes marking one comment notification read. On success it flags the item at the stored
 * position, lowers the shared unread comment count, reloads the list from page 1 and updates the
 * badge in the host activity.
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

class MarkCommentReadCallback implements Callback<APIResult<Object>> {

	@Override
	public void onResponse(Call<APIResult<Object>> call,
			Response<APIResult<Object>> response) {
		if (response.body() != null && response.body().code == 0) {
			listener.fragment.adapter.getNotifications()[position].isRead = true;
			// The count is a static field on Prefs, so other screens that read it see the drop.
			Prefs.unreadCommentCount -= 1;
			listener.fragment.refresh();

			// update badge count
			TextView badgeText = (TextView) listener.fragment.getActivity().findViewById(R.id.badge);
			// Shows the badge while Prefs.getUnreadCount() is non-zero; otherwise INVISIBLE hides
			// it but keeps its space.
			if (Prefs.getUnreadCount() != 0) badgeText.setVisibility(View.VISIBLE);
			else badgeText.setVisibility(View.INVISIBLE);
		} else {
			((BaseActivity) listener.fragment.getActivity()).showApiError(response.body());
		}
	}

	@Override
	public void onFailure(Call<APIResult<Object>> call, Throwable t) {
		((BaseActivity) listener.fragment.getActivity()).showSnackbar(listener.fragment.getString(R.string.network_error), false);
	}
	
	final CommentItemClickListener listener;
	final int position;

	MarkCommentReadCallback(CommentItemClickListener lis, int pos) {
		listener = lis;
		position = pos;
	}
}
