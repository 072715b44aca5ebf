/*
 * Receives the user lookup started by PushAccountBinder and binds the user's id, turned into a
 * decimal string, to the push service. It does this only when the reply has a body whose code is
 * 0, and it ignores every other reply and every network failure.
 */
package tv.velbedor.xzs_android.support.service;

import com.alibaba.sdk.android.push.CloudPushService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.User;

final class PushBindCallback implements Callback<APIResult<User>> {
    final CloudPushService pushService;

    PushBindCallback(CloudPushService pushService) {
        this.pushService = pushService;
    }

    @Override public void onResponse(Call<APIResult<User>> call,
            Response<APIResult<User>> response) {
        // An HTTP error response has no body.
        if (response.body() != null && response.body().code == 0)
            pushService.bindAccount(Integer.toString(response.body().payload.id));
    }

    /**
     * Failures are dropped silently, so no binding happens and no retry follows.
     */
    @Override public void onFailure(Call<APIResult<User>> call, Throwable t) {}
}
