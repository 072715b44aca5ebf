/*
 * Applies the first page of home topics to a HomeFragment: on code 0 the adapter gets the topics
 * and initialLoadDone opens paging in HomeScrollListener; otherwise an API error or a network
 * snackbar is shown.
 */
package tv.velbedor.xzs_android.ui.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.TopicsWrapper;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

/**
 * Retrofit callback for the topics request. Both outcomes hide the loading indicator first.
 */
class TopicsFirstPageCallback implements Callback<APIResult<TopicsWrapper>> {
    final HomeFragment host;

    TopicsFirstPageCallback(HomeFragment fragment) {
        host = fragment;
    }

    @Override
    public void onResponse(Call<APIResult<TopicsWrapper>> call, Response<APIResult<TopicsWrapper>> response) {
        ((BaseActivity) host.getActivity()).hideLoading();
        // Code 0 means success. Any other code passes the whole body to showApiError.
        if (response.body() != null && response.body().code == 0) {
            host.adapter.setTopics(response.body().payload.topics);
            // Set only on success, so after an error status or a failure the scroll listener
            // starts no page load, unlike the comment-notification first page, which sets it
            // either way.
            host.initialLoadDone = true;
        } else {
            ((BaseActivity) host.getActivity()).showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<TopicsWrapper>> call, Throwable t) {
        ((BaseActivity) host.getActivity()).hideLoading();
        ((BaseActivity) host.getActivity()).showSnackbar(host.getString(R.string.network_error), false);
    }
}
