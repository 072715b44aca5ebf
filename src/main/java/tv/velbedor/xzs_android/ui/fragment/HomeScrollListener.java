package tv.velbedor.xzs_android.ui.fragment;

import android.widget.AbsListView;

/**
 * Loads the next page of home topics once the end of the list shows, after the first page and
 * until a page comes back empty.
 */
class HomeScrollListener implements AbsListView.OnScrollListener {
    final HomeFragment fragment;

    HomeScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && fragment.initialLoadDone && !fragment.isLoading && !fragment.allLoaded) {
            // Set before the request so further scroll events start no second load.
            fragment.isLoading = true;
            fragment.loadMore();
        }
    }
}
