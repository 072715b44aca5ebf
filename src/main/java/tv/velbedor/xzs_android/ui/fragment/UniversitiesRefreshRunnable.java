/*
 * Runs on the main thread after a successful first page. It replaces the adapter's universities
 * with that page, and if the page is empty it sets the footer to the all-loaded string so the
 * scroll listener requests no more pages.
 */
package tv.velbedor.xzs_android.ui.fragment;

import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.UniversitiesWrapper;

class UniversitiesRefreshRunnable implements Runnable {
    final UniversitiesRefreshCallback callback;
    final Response<APIResult<UniversitiesWrapper>> response;

    UniversitiesRefreshRunnable(UniversitiesRefreshCallback callback, Response<APIResult<UniversitiesWrapper>> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override public void run() {
        callback.fragment.adapter.setUniversities(response.body().payload.universities);
        if (response.body().payload.universities.length == 0) {
            callback.fragment.loadingText.setText(R.string.all_loaded);
        }
    }
}
