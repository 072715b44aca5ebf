package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.Order;

/**
 * Handles the order request for PaymentActivity. Loading is cleared first on every path; a code of
 * 0 takes the created order on to its WeChat charge through payWithWechat, any other code shows the API error.
 */
class WechatOrder98Callback implements Callback<APIResult<Order>> {

    final PaymentActivity activity;

    WechatOrder98Callback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<Order>> call, Response<APIResult<Order>> response) {
        activity.hideLoading();
        if (response.body() != null && response.body().code == 0) {
            activity.payWithWechat(response.body().payload);

        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<Order>> call, Throwable t) {
        // A transport failure shows only the generic network message.
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
