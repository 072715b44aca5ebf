/*
 * Applies the results of a topic search to SearchTopicsActivity, reached through the session's
 * activity field. A reply counts only while its request's name query parameter still equals the
 * activity's keyword. It then sets showResults and searchInProgress, resets the footer text, and
 * hands the topics to setTopics or the error body to showApiError.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.TopicsWrapper;

class SearchTopicsLoadCallback implements Callback<APIResult<TopicsWrapper>> {

    final SearchTopicsSession parent;

    SearchTopicsLoadCallback(SearchTopicsSession parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<APIResult<TopicsWrapper>> call, Response<APIResult<TopicsWrapper>> response) {
        // A reply for a keyword that is no longer the box's changes nothing.
        if (!TextUtils.equals(call.request().url().queryParameter("name"), parent.activity.keyword)) return;
        // TextUtils.equals treats two nulls as equal, so a request without a name parameter still
        // passes the check when the keyword is null.
        parent.activity.showResults = true;
        parent.activity.searchInProgress = true;
        parent.activity.loadingTextView.setText("加载中");

        if (response.body() != null && response.body().code == 0) {
            parent.activity.adapter.setTopics(response.body().payload.topics);
        } else {
            parent.activity.showApiError(response.body());
        }
    }

    @Override
    public void onFailure(Call<APIResult<TopicsWrapper>> call, Throwable t) {
        parent.activity.hideLoading();
        // Failures are reported without the keyword check that replies go through.
        parent.activity.showSnackbar(parent.activity.getString(R.string.network_error), false);
    }
}
