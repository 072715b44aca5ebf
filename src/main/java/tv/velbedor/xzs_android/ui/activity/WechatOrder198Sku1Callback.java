/*
 * Turns the reply to a WeChat order request into either the charge step or an error shown on
 * PaymentActivity.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.Order;

/**
 * Takes the created order on to its WeChat charge through payWithWechat, the same as
 * WechatOrder298Callback.
 */
class WechatOrder198Sku1Callback implements Callback<APIResult<Order>> {
    final PaymentActivity activity;

    WechatOrder198Sku1Callback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<APIResult<Order>> call, Response<APIResult<Order>> response) {
        activity.hideLoading();
        // Success needs both a parsed body and code 0. A null body, from a non-2xx status, goes to
        // showApiError as null.
        if (response.body() != null && response.body().code == 0) {
            activity.payWithWechat(response.body().payload);
        } else {
            activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<Order>> call, Throwable t) {
        activity.hideLoading();
        // Transport failures and bodies that cannot be converted arrive here, and loading is
        // cleared the same way as in onResponse.
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }

}
