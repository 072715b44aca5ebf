/*
 * Handles the answer for the first page of the university search. When the fragment is still
 * attached, it hides the loading indicator. On API code 0 it sets hasMore and posts a
 * UniversitiesRefreshRunnable to the main looper to replace the list; otherwise it shows the API
 * error.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.os.Handler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.UniversitiesWrapper;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

class UniversitiesRefreshCallback implements Callback<APIResult<UniversitiesWrapper>> {
    final UniversitiesFragment fragment;

    UniversitiesRefreshCallback(UniversitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<APIResult<UniversitiesWrapper>> call,final Response<APIResult<UniversitiesWrapper>> response) {
        // The screen was left before the answer came.
        if (fragment.getActivity() == null) return;
        ((BaseActivity)fragment.getActivity()).hideLoading();
        if (response.body() != null && response.body().code == 0) {
            fragment.hasMore = true;
            Handler mainHandler = new Handler(fragment.getContext().getMainLooper());
            mainHandler.post(new UniversitiesRefreshRunnable(this, response));
        } else {
            ((BaseActivity)fragment.getActivity()).showApiError(response.body());
        }
    }
    /**
     * A failed first page leaves page at 1 and the list empty; loading is not touched because
     * loadFirstPage never sets it.
     */
    @Override
    public void onFailure(Call<APIResult<UniversitiesWrapper>> call, Throwable t) {
        if (fragment.getActivity() == null) return;
        ((BaseActivity)fragment.getActivity()).hideLoading();
        ((BaseActivity)fragment.getActivity()).showSnackbar(fragment.getString(R.string.network_error), false);
    }
}
