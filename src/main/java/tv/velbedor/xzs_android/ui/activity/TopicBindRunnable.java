/*
 * Runs on the main thread after a topic request succeeds. It hides the loading indicator, then
 * hands the response's topic payload to the video screen's adapter.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Response;

import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.Topic;

class TopicBindRunnable implements Runnable {
    final TopicLoadCallback callback;
    final Response response;

    TopicBindRunnable(TopicLoadCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }
    
    @Override
    public void run() {
        callback.activity.hideLoading();

        callback.activity.adapter.setTopic(((APIResult<Topic>) response.body()).payload);
    }
}
