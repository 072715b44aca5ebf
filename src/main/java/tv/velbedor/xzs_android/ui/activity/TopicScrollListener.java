package tv.velbedor.xzs_android.ui.activity;

import android.widget.AbsListView;

/**
 * Loads the topic's next page of videos once the end of the list shows, after the first page and until a page comes back empty.
 */
class TopicScrollListener implements AbsListView.OnScrollListener {
    final TopicActivity activity;

    TopicScrollListener(TopicActivity activity) {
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
