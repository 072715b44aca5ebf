/*
 * Turns the reply to an order creation request into the next payment step for PaymentActivity.
 * Every path first clears the loading indicator. A body with code 0 hands its Order payload to
 * payWithAlipay. A missing body or any other code goes to showApiError, and a transport failure
 * shows the network error snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.Order;

/**
 * Handles an order creation reply. A successful reply takes the order on to its AliPay charge
 * through payWithAlipay.
 */
class AlipayOrder98Callback implements Callback<APIResult<Order>> {
    final PaymentActivity activity;

    AlipayOrder98Callback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<Order>> call, Response<APIResult<Order>> response) {
        activity.hideLoading();
        if (response.body() != null && response.body().code == 0) {
            activity.payWithAlipay(response.body().payload);
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<Order>> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
