/*
 * Retrofit callback for a request on the favourite videos screen whose result carries no payload.
 * On a transport failure it hides the loading dialog and shows the network error snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;

class FavoriteRemoveCallback implements Callback<APIResult<Object>> {

    final FavoriteVideosActivity activity;

    FavoriteRemoveCallback(FavoriteVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response) {

    }

    @Override
    public void onFailure(Call<APIResult<Object>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }

}
