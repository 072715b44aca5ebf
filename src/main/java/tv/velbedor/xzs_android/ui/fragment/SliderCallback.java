/*
 * Handles the slider-video request started in onCreateView. If the fragment has no activity any
 * more, it returns at once. Otherwise it hides the loading indicator, then either passes the
 * slider videos to the home adapter on result code 0 or reports the error through BaseActivity. A
 * transport failure shows a network-error snackbar instead.
 */
package tv.velbedor.xzs_android.ui.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.SliderVideosWrapper;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

class SliderCallback implements Callback<APIResult<SliderVideosWrapper>> {
    final HomeFragment fragment;

    SliderCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<APIResult<SliderVideosWrapper>> call, Response<APIResult<SliderVideosWrapper>> response) {
        // The screen was left before the answer came.
        if (fragment.getActivity() == null) return;
        ((BaseActivity) fragment.getActivity()).hideLoading();
        // A null body, which Retrofit gives for a non-2xx response, also takes the error branch
        // and reaches showApiError as null.
        if (response.body() != null && response.body().code == 0) {
            fragment.adapter.setSliderVideos(response.body().payload.sliderVideos);

        } else {
            ((BaseActivity) fragment.getActivity()).showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<SliderVideosWrapper>> call, Throwable t) {
        if (fragment.getActivity() == null) return;
        ((BaseActivity) fragment.getActivity()).hideLoading();
        ((BaseActivity) fragment.getActivity()).showSnackbar(fragment.getString(R.string.network_error), false);
    }
}
