/*
 * Passes the charge text for a WeChat payment to the Ping++ payment activity, started for a result
 * with PaymentActivity.payRequestCode so the outcome returns to PaymentActivity.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;

class WechatChargeCallback implements Callback<ResponseBody> {
    final PaymentActivity activity;

    WechatChargeCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A null body means a non-2xx status. Routing it through onFailure keeps one place that
        // hides loading and shows the network error.
        if (response.body() == null) {
            onFailure(call, new retrofit2.HttpException(response));
            return;
        }
        activity.hideLoading();
        try {
            Intent intent = new Intent(activity, com.pingplusplus.android.PaymentActivity.class);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", response.body().string());
            activity.startActivityForResult(intent, PaymentActivity.payRequestCode);
        } catch (IOException e) {
            // Loading was already hidden above, so a body that cannot be read only needs the
            // message.
            activity.showSnackbar("未知错误", false);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.hideLoading();
        activity.showSnackbar(activity.getString(R.string.network_error), false);
    }
}
