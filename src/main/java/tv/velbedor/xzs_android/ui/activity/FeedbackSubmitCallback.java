package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;

/**
 * Raw-typed Retrofit callback for a text-only feedback submit. On a failure it hides the loading
 * dialog and shows the network error snackbar through the submit listener's activity.
 */
class FeedbackSubmitCallback implements Callback {

    final FeedbackSubmitListener listener;

    FeedbackSubmitCallback(FeedbackSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call call, Response response) {

    }

    @Override
    public void onFailure(Call call, Throwable t) {
        listener.activity.hideLoading();
        listener.activity.showSnackbar(listener.activity.getString(R.string.network_error), false);
    }
}
