/*
 * Sets up the followed-topics list with a loading footer and FollowedTopicsScrollListener. It then
 * asks for page 1 with the stored token, and FollowedTopicsFirstPageCallback handles the reply.
 * The three flags, the page counter and footerText are state shared between this activity, the
 * scroll listener and the page callbacks.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.adapter.TopicListAdapter;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

/**
 * The topics the user follows, ten a page. initialLoadDone is set once the first page is in,
 * loading while a later page is asked for, and noMoreData once a page comes back empty.
 */
public class FollowedTopicsActivity extends BaseActivity {

    TopicListAdapter adapter;
    TextView footerText;
    boolean initialLoadDone = false;
    boolean loading = false;
    boolean noMoreData = false;
    /**
     * Starts at 1. The scroll listener increments it before each later request, so the second
     * request asks for page 2.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followed_topics);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FollowedTopicsBackListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我的关注");

        ListView listView = (ListView) findViewById(R.id.list_view);
        // Inflated without a parent because the ListView itself takes ownership of the footer.
        View footerView = getLayoutInflater().inflate(R.layout.list_footer_loading, null);
        footerText = (TextView) footerView.findViewById(R.id.loading_text);
        // The footer is added before setAdapter, which ListView requires for footers on Android
        // versions before 4.4.
        listView.addFooterView(footerView);
        adapter = new TopicListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new FollowedTopicsScrollListener(this));

        showLoading();
        // Page size 10, the same size the scroll listener uses for later pages.
        ApiClient.getApi().getFollowedTopicsPage(Prefs.getToken(this), page, 10)
                .enqueue(new FollowedTopicsFirstPageCallback(this));
    }
}
