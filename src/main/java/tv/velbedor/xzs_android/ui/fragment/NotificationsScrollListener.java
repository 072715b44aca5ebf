package tv.velbedor.xzs_android.ui.fragment;

import android.widget.AbsListView;

/**
 * Loads the next page of subscribe notifications once the end of the list shows, after the first
 * page and until all are loaded.
 */
class NotificationsScrollListener implements AbsListView.OnScrollListener {
    final SystemNotificationsFragment fragment;

    NotificationsScrollListener(SystemNotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && fragment.initialLoadDone && !fragment.loading && !fragment.allLoaded) {
            // Set before the request so further scroll events start no second load.
            fragment.loading = true;
            fragment.loadNextPage();
        }
    }
}
