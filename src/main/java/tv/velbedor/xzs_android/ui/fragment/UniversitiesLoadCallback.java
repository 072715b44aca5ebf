/*
 * Handles the answer for a next page of the university search. When the fragment is still
 * attached, it hides the loading indicator. On API code 0 it posts a UniversitiesPostRunnable to
 * the main looper to append the page. Otherwise it shows the error, and on rejection or network
 * failure it steps page back and clears loading so scrolling can request the same page again.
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

class UniversitiesLoadCallback implements Callback<APIResult<UniversitiesWrapper>> {

    final UniversitiesFragment fragment;

    UniversitiesLoadCallback(UniversitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<APIResult<UniversitiesWrapper>> call, final Response<APIResult<UniversitiesWrapper>> response) {
        // The screen was left before the answer came.
        if (fragment.getActivity() == null) return;
        ((BaseActivity)fragment.getActivity()).hideLoading();
        if (response.body() != null && response.body().code == 0) {
            // Appending runs later on the main looper, and loading stays true until then, so no
            // further page is requested in between.
            Handler mainHandler = new Handler(fragment.getContext().getMainLooper());
            mainHandler.post(new UniversitiesPostRunnable(this, response));
        } else {
            ((BaseActivity)fragment.getActivity()).showApiError(response.body());
            // The same page can be asked for again.
            fragment.page--;
            // Cleared after the page rollback so the next idle scroll can retry.
            fragment.loading = false;
        }
    }
    @Override
    public void onFailure(Call<APIResult<UniversitiesWrapper>> call, Throwable t) {
        // If the fragment is detached, page and loading are left as they were.
        if (fragment.getActivity() == null) return;
        ((BaseActivity)fragment.getActivity()).hideLoading();
        ((BaseActivity)fragment.getActivity()).showSnackbar(fragment.getString(R.string.network_error), false);
        fragment.page--;
        fragment.loading = false;
    }
}
