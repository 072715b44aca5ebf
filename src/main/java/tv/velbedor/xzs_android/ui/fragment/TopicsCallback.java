/*
 * Handles each later page of topics requested by loadMore. A result with code 0 is appended to the
 * adapter, and an empty page switches the footer to the all-loaded text and sets allLoaded. An API
 * error or a transport failure steps page back by one. Every outcome clears isLoading, so another
 * page can be requested afterwards.
 */
package tv.velbedor.xzs_android.ui.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.TopicsWrapper;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

class TopicsCallback implements Callback<APIResult<TopicsWrapper>> {

    final HomeFragment fragment;

    TopicsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<APIResult<TopicsWrapper>> call, Response<APIResult<TopicsWrapper>> response) {
        if (response.body() != null && response.body().code == 0) {
            // Appending an empty page leaves the list unchanged; such a page only ends the
            // loading.
            fragment.adapter.appendTopics(response.body().payload.topics);
            fragment.isLoading = false;
            //数据为空了
            if (response.body().payload.topics.length == 0) {
                fragment.footerText.setText(fragment.getString(R.string.all_loaded));
                fragment.allLoaded = true;
            }
        } else {
            ((BaseActivity) fragment.getActivity()).showApiError(response.body());
            // The same page can be asked for again.
            fragment.page--;
            fragment.isLoading = false;
        }
    }

    @Override
    public void onFailure(Call<APIResult<TopicsWrapper>> call, Throwable t) {
        ((BaseActivity) fragment.getActivity()).hideLoading();
        ((BaseActivity) fragment.getActivity()).showSnackbar(fragment.getString(R.string.network_error), false);
        // Example: loadMore moved page from 2 to 3; this puts it back to 2, so the next loadMore
        // asks for page 3 again.
        fragment.page--;
        fragment.isLoading = false;
    }

}
