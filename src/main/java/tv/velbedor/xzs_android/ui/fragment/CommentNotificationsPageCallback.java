/*
 * Handles the reply for a later page requested by loadMore. On success it appends the page's items
 * to the list; on an error or failure it steps the page number back. In every case it clears the
 * loading flag.
 */
package tv.velbedor.xzs_android.ui.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.CommentNotificationsWrapper;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

class CommentNotificationsPageCallback implements Callback<APIResult<CommentNotificationsWrapper>> {

	@Override
	public void onResponse(Call<APIResult<CommentNotificationsWrapper>> call,
			Response<APIResult<CommentNotificationsWrapper>> response) {
		if (response.body() != null && response.body().code == 0) {
			// New items go after the existing ones, so the adapter needs the array already set by
			// the first-page callback.
			fragment.adapter.appendNotifications(response.body().payload.commentNotifications);
			fragment.loading = false;

			// Only an empty page ends paging. If page 3 brings 4 items they are appended and
			// allLoaded stays false; a page 4 with no items then marks everything loaded and sets
			// the footer text.
			if (response.body().payload.commentNotifications.length == 0) {
				fragment.footerText.setText(fragment.getString(R.string.all_loaded));
				fragment.allLoaded = true;
			}
		} else {
			((BaseActivity) fragment.getActivity()).showApiError(response.body());
			// The same page can be asked for again.
			fragment.page--;
			fragment.loading = false;
		}
	}

	/**
	 * On failure a snackbar is shown, and the same page can be asked for again.
	 */
	@Override
	public void onFailure(Call<APIResult<CommentNotificationsWrapper>> call, Throwable t) {
		((BaseActivity) fragment.getActivity()).showSnackbar(fragment.getString(R.string.network_error), false);
		fragment.page--;
		fragment.loading = false;
	}
	
	final CommentNotificationFragment fragment;

	CommentNotificationsPageCallback(CommentNotificationFragment f) {
		fragment = f;
	}
}
