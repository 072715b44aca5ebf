/*
 * Receives the colleges request started by CollegesFragment. When the fragment is still attached
 * and the API code is 0, it stores the colleges in the fragment and hands them to its adapter;
 * other answers are shown as API errors.
 */
package tv.velbedor.xzs_android.ui.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.CollegesWrapper;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

class CollegesLoadCallback implements Callback<APIResult<CollegesWrapper>> {
    final CollegesFragment fragment;

    CollegesLoadCallback(CollegesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResponse(Call<APIResult<CollegesWrapper>> call, Response<APIResult<CollegesWrapper>> response) {
        // The screen was left before the answer came.
        if (fragment.getActivity() == null) return;
        // A null body, as Retrofit gives for an unsuccessful HTTP status, and a non-zero code both
        // go to showApiError, which receives the possibly null body.
        if (response.body() != null && response.body().code == 0) {
            fragment.colleges = response.body().payload.colleges;
            fragment.adapter.setColleges(fragment.colleges);
        } else {
            ((BaseActivity)fragment.getActivity()).showApiError(response.body());
        }
    }

    /**
     * On a network failure the loading indicator is hidden and a network-error snackbar shown; the
     * list keeps no rows.
     */
    @Override public void onFailure(Call<APIResult<CollegesWrapper>> call, Throwable t) {
        if (fragment.getActivity() == null) return;
        ((BaseActivity)fragment.getActivity()).hideLoading();
        ((BaseActivity)fragment.getActivity()).showSnackbar(fragment.getString(R.string.network_error), false);
    }
}
