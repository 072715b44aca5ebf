package tv.velbedor.xzs_android.ui.activity;

import android.widget.AbsListView;

import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

/**
 * Asks for the next page of followed topics once the end of the list shows, after the first page
 * and until a page comes back empty.
 */
class FollowedTopicsScrollListener implements AbsListView.OnScrollListener {
    final FollowedTopicsActivity activity;

    FollowedTopicsScrollListener(FollowedTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && activity.initialLoadDone && !activity.loading && !activity.noMoreData) {
            activity.loading = true;
            activity.page++;
            ApiClient.getApi().getFollowedTopicsPage(Prefs.getToken(activity), activity.page, 10)
                    .enqueue(new FollowedTopicsMoreCallback(activity));
        }
    }
}
