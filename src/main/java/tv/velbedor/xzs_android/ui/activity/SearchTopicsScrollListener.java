package tv.velbedor.xzs_android.ui.activity;

import android.widget.AbsListView;

/**
 * Loads the next page of search results once the end of the list shows, after a search and until a page comes back empty.
 */
class SearchTopicsScrollListener implements AbsListView.OnScrollListener {
    final SearchTopicsActivity activity;

    SearchTopicsScrollListener(SearchTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && activity.searchInProgress && !activity.loadingMore && !activity.noMoreData) {
            // Set before the request so further scroll events start no second load.
            activity.loadingMore = true;
            activity.loadNextPage();
        }
    }
}
