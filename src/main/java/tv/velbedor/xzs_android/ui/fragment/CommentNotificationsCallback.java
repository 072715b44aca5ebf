/*
 * Handles the reply to the first-page load started by refresh: it hides the loading indicator,
 * replaces the adapter's contents with page 1 and decides whether more pages exist.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.CommentNotificationsWrapper;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

class CommentNotificationsCallback implements Callback<APIResult<CommentNotificationsWrapper>> {

	@Override
	public void onResponse(Call<APIResult<CommentNotificationsWrapper>> call,
			Response<APIResult<CommentNotificationsWrapper>> response) {
		((BaseActivity) fragment.getActivity()).hideLoading();
		// Set on any response, success or error, but not in onFailure.
		fragment.initialLoadDone = true;
		if (response.body() != null && response.body().code == 0) {
			fragment.adapter.setNotifications(response.body().payload.commentNotifications);
			// Pages hold 10 items, so a short first page means there is nothing more to fetch. For
			// example, 7 items set allLoaded and hide the footer, while exactly 10 leave both as
			// they were.
			if (response.body().payload.commentNotifications.length < 10) {
				fragment.allLoaded = true;
				fragment.footerView.setVisibility(View.GONE);
			}
		} else {
			((BaseActivity) fragment.getActivity()).showApiError(response.body());
		}

	}

	@Override
	public void onFailure(Call<APIResult<CommentNotificationsWrapper>> call, Throwable t) {
		((BaseActivity) fragment.getActivity()).hideLoading();
		((BaseActivity) fragment.getActivity()).showSnackbar(fragment.getString(R.string.network_error), false);
	}
	
	final CommentNotificationFragment fragment;

	CommentNotificationsCallback(CommentNotificationFragment f) {
		fragment = f;
	}
}
