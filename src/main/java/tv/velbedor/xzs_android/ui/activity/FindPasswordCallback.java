/*
 * Handles the reply to the password reset request sent by FindPasswordSubmitListener, and reaches
 * the activity through that listener's activity field. The loading indicator is hidden first on
 * every outcome, and a failed call shows the network_error string in a snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;

class FindPasswordCallback
    implements Callback<APIResult<Object>>
{

    final FindPasswordSubmitListener parent;

    FindPasswordCallback(FindPasswordSubmitListener findpasswordsubmitlistener)
    {
        parent = findpasswordsubmitlistener;
    }

    @Override
    public void onResponse(Call<APIResult<Object>> call, Response<APIResult<Object>> response)
    {
        parent.activity.hideLoading();
        // Success needs both a non-null body and code 0, and only then does the activity finish.
        // Anything else, including a null body, goes to showApiError.
        if (response.body() != null && response.body().code == 0)
            parent.activity.finish();
        else
            parent.activity.showApiError(response.body());
    }

    @Override
    public void onFailure(Call<APIResult<Object>> call, Throwable throwable)
    {
        parent.activity.hideLoading();
        parent.activity.showSnackbar(parent.activity.getString(R.string.network_error), false);
    }
}
