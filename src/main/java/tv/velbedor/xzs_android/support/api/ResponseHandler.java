package tv.velbedor.xzs_android.support.api;

import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ResponseHandler implements Callback {
    final ApiClient.ResultListener listener;

    ResponseHandler(ApiClient.ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call  call, Response  response) throws IOException {
        // An error status carries no result (a gateway's error page, say), so it goes as a failure.
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        listener.onResult(new JsonParser().parse(response.body().string()));
    }
}
