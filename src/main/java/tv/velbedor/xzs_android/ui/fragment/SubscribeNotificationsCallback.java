/*
 * Handles the answer to a subscription-notifications request for SystemNotificationsFragment. It
 * hides the loading indicator, marks the first load as done, and on API code 0 replaces the
 * adapter's notifications. When fewer than ten notifications come back, it also marks everything
 * loaded and hides the footer; other answers go to the activity's error display.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.SubscribeNotificationsWrapper;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

class SubscribeNotificationsCallback implements Callback<APIResult<SubscribeNotificationsWrapper>> {
    final SystemNotificationsFragment fragment;

    SubscribeNotificationsCallback(SystemNotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResponse(Call<APIResult<SubscribeNotificationsWrapper>> call, Response<APIResult<SubscribeNotificationsWrapper>> response) {
        ((BaseActivity)fragment.getActivity()).hideLoading();
        // Set before the body is checked, so a rejected first answer still counts as the initial
        // load.
        fragment.initialLoadDone = true;
        if (response.body() != null && response.body().code == 0) {
            fragment.notificationAdapter.setNotifications(response.body().payload.subscribeNotifications);
            // A page shorter than ten is taken as the last: 7 items sets allLoaded and hides the
            // footer, while exactly 10 leaves more to fetch.
            if (response.body().payload.subscribeNotifications.length < 10) {
                fragment.allLoaded = true;
                fragment.footerView.setVisibility(View.GONE);
            }
        } else {
            ((BaseActivity)fragment.getActivity()).showApiError(response.body());
        }
    }

    /**
     * Unlike onResponse, a network failure leaves initialLoadDone unchanged.
     */
    @Override public void onFailure(Call<APIResult<SubscribeNotificationsWrapper>> call, Throwable t) {
        ((BaseActivity)fragment.getActivity()).hideLoading();
        ((BaseActivity)fragment.getActivity()).showSnackbar(fragment.getString(R.string.network_error), false);
    }
}
