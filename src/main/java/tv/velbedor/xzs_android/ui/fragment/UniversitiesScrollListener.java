/*
 * Requests the next page of universities when list scrolling stops. onScroll records the visible
 * range and onScrollStateChanged records the state, then runs the check. A page is requested only
 * when the list is idle, rows are visible, no load is running, hasMore is set, and the footer does
 * not show the all-loaded text.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.widget.AbsListView;

import tv.velbedor.xzs_android.R;

class UniversitiesScrollListener implements AbsListView.OnScrollListener {
    final UniversitiesFragment fragment;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int scrollState;

    UniversitiesScrollListener(UniversitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        checkLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
    }

    private void checkLoadMore() {
        // Any stop that passes these tests triggers a load, wherever the list has been scrolled.
        if (visibleItemCount > 0
                && scrollState == SCROLL_STATE_IDLE && !fragment.loading
                && !fragment.getString(R.string.all_loaded).contentEquals(fragment.loadingText.getText()) && fragment.hasMore) {
            // Set before the request so a second idle event cannot start another one meanwhile.
            fragment.loading = true;
            fragment.loadNextPage();
        }
    }
}
