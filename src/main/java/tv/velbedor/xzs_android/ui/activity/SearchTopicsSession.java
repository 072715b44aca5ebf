/*
 * Runs only in afterTextChanged, so each edit gives one check of the trimmed text. It writes the
 * keyword, page and paging flags on SearchTopicsActivity that SearchTopicsScrollListener reads,
 * and hands the first page request, page 1 with 10 results, to SearchTopicsLoadCallback.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import tv.velbedor.xzs_android.support.api.ApiClient;

/**
 * Watches the search box: a new keyword searches its first page, an empty box clears the results.
 */
class SearchTopicsSession implements TextWatcher {
    final SearchTopicsActivity activity;

    SearchTopicsSession(SearchTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed first, so typing "abc " after "abc" matches the stored keyword and sends no
        // second request.
        String keyword = s.toString().trim();
        if (keyword.isEmpty()) {
            activity.keyword = null;
            activity.showResults = false;
            // Clearing this stops SearchTopicsScrollListener from loading further pages.
            activity.searchInProgress = false;
            activity.loadingTextView.setText("");
            activity.adapter.setTopics(null);
        } else if (!TextUtils.equals(keyword, activity.keyword)) {
            activity.keyword = keyword;
            activity.page = 1;
            activity.loadingMore = false;
            activity.noMoreData = false;
            ApiClient.getApi().searchTopics(keyword, 1, 10).enqueue(new SearchTopicsLoadCallback(this));
        }
    }
}
