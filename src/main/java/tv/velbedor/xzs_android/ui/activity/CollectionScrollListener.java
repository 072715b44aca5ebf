package tv.velbedor.xzs_android.ui.activity;

import android.widget.AbsListView;

/**
 * Loads the collection's next page of topics once the end of the list shows, after the first page and until a page comes back empty.
 */
class CollectionScrollListener implements AbsListView.OnScrollListener {
    final TopicCollectionActivity activity;

    CollectionScrollListener(TopicCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && activity.initialLoadDone && !activity.loadingMore && !activity.noMoreData) {
            // Set before the request so further scroll events start no second load.
            activity.loadingMore = true;
            activity.loadNextPage();
        }
    }
}
