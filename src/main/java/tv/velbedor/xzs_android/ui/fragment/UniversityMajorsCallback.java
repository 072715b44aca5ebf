/*
 * Retrofit callback for the university majors request made in UniversityMajorsFragment. It hides
 * the loading indicator the fragment showed, then either gives the majors to the fragment and its
 * adapter or reports the problem through BaseActivity.
 */
package tv.velbedor.xzs_android.ui.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.UniversityMajorsWrapper;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

class UniversityMajorsCallback implements Callback<APIResult<UniversityMajorsWrapper>> {

    final UniversityMajorsFragment fragment;

    UniversityMajorsCallback(UniversityMajorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override

    public void onResponse(Call<APIResult<UniversityMajorsWrapper>> call, Response<APIResult<UniversityMajorsWrapper>> response) {
        // The screen was left before the answer came.
        if (fragment.getActivity() == null) return;
        ((BaseActivity) fragment.getActivity()).hideLoading();
        // A missing body and a nonzero code both go to showApiError, which can therefore receive
        // null.
        if (response.body() != null && response.body().code == 0) {
            // Kept on the fragment so a later onCreateView reuses the list instead of requesting
            // it again.
            fragment.majors = response.body().payload.majors;
            fragment.adapter.setMajors(fragment.majors);
        } else {
            ((BaseActivity) fragment.getActivity()).showApiError(response.body());
        }
    }

    @Override

    public void onFailure(Call<APIResult<UniversityMajorsWrapper>> call, Throwable t) {
        // Same detached-fragment guard as onResponse; a transport failure shows the network error
        // snackbar instead of an API error.
        if (fragment.getActivity() == null) return;
        ((BaseActivity) fragment.getActivity()).hideLoading();
        ((BaseActivity) fragment.getActivity()).showSnackbar(fragment.getString(R.string.network_error), false);
    }
}
