/*
 * Receives one next-page reply for a SystemNotificationsFragment and updates that fragment's
 * adapter and paging fields (loading, page, allLoaded and the footer text), which
 * NotificationsScrollListener reads before it starts another load. Every path, whether success,
 * API error or network failure, clears loading.
 */
package tv.velbedor.xzs_android.ui.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.SubscribeNotificationsWrapper;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

/**
 * Appends one more page. An empty page marks the end: the footer shows all-loaded and allLoaded is
 * set.
 */
class SubscribeNotificationsPageCallback implements Callback<APIResult<SubscribeNotificationsWrapper>> {
    final SystemNotificationsFragment owner;

    SubscribeNotificationsPageCallback(SystemNotificationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse
    (Call<APIResult<SubscribeNotificationsWrapper>> call, Response<APIResult<SubscribeNotificationsWrapper>> response) {
        // A null body, as Retrofit gives for a non-2xx status, also takes the error branch and
        // reaches showApiError as null.
        if (response.body() != null && response.body().code == 0) {
            owner.notificationAdapter.appendNotifications(response.body().payload.subscribeNotifications);
            owner.loading = false;

            // A short page that is not empty keeps paging on; only the next, empty reply ends it.
            if (response.body().payload.subscribeNotifications.length == 0) {
                owner.footerText.setText(owner.getString(R.string.all_loaded));
                owner.allLoaded = true;
            }
        } else {
            ((BaseActivity) owner.getActivity()).showApiError(response.body());
            // The same page can be asked for again.
            owner.page--;
            owner.loading = false;
        }
    }

    @Override
    public void onFailure(Call<APIResult<SubscribeNotificationsWrapper>> call, Throwable t) {
        ((BaseActivity) owner.getActivity()).showSnackbar(owner.getString(R.string.network_error), false);
        // Stepped back as in the error branch, so a later scroll at the list's end asks for the
        // same page.
        owner.page--;
        owner.loading = false;
    }
}
