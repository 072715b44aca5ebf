/*
 * Runs on the main thread after a successful next page. It appends that page's universities,
 * clears loading, and on an empty page sets the footer to the all-loaded string, which the scroll
 * listener reads to stop paging.
 */
package tv.velbedor.xzs_android.ui.fragment;

import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.UniversitiesWrapper;

class UniversitiesPostRunnable implements Runnable {
    final UniversitiesLoadCallback callback;
    final Response<APIResult<UniversitiesWrapper>> response;

    UniversitiesPostRunnable(UniversitiesLoadCallback callback, Response<APIResult<UniversitiesWrapper>> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override public void run() {
        callback.fragment.adapter.appendUniversities(response.body().payload.universities);
        callback.fragment.loading = false;
        // Only an empty page, not a short one, marks the end.
        if (response.body().payload.universities.length == 0) {
            callback.fragment.loadingText.setText(R.string.all_loaded);
        }
    }
}
