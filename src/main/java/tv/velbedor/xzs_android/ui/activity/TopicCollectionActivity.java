/*
 * Lists the topics of a collection, named by the topicCollectionName intent extra, page by page
 * through the shared TopicListAdapter. onCreate titles the toolbar with that name and adds an
 * empty view and a loading footer. It then requests page 1 and hands the response to
 * TopicCollectionFirstPageCallback. loadNextPage, reachable from CollectionScrollListener, fetches
 * the following pages through TopicCollectionPageCallback.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.TopicCollection;
import tv.velbedor.xzs_android.support.adapter.TopicListAdapter;
import tv.velbedor.xzs_android.support.api.ApiClient;

public class TopicCollectionActivity extends BaseActivity {

    TopicListAdapter adapter;

    private ListView listView;
    private String collectionName;
    private View footerView;
    TextView loadingTextView;
    TopicCollection collection;

    boolean loadingMore = false;
    boolean initialLoadDone = false;
    boolean noMoreData = false;

    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic_collection);

        Intent intent = getIntent();
        // The same name is the toolbar title and the key for every page request.
        collectionName = intent.getStringExtra("topicCollectionName");

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new TopicCollectionCloseListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(collectionName);

        listView = (ListView)findViewById(R.id.list_view);
        // setEmptyView only toggles visibility, so the empty view is attached to the list's parent
        // to be drawn.
        View emptyView = getLayoutInflater().inflate(R.layout.list_empty_view, null);
        ((TextView)emptyView.findViewById(R.id.detail_text_view)).setText("无专题");
        ((ViewGroup)listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        adapter = new TopicListAdapter(this);

        footerView = getLayoutInflater().inflate(R.layout.list_footer_loading, null);
        loadingTextView = (TextView)footerView.findViewById(R.id.loading_text);
        // The footer goes in before setAdapter, as older ListView versions require.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new CollectionScrollListener(this));

        ////////// load data
        showLoading();

        // The first page goes to TopicCollectionFirstPageCallback. Later pages go to
        // TopicCollectionPageCallback.
        ApiClient.getApi().getTopicCollection(collectionName, page, null)
                .enqueue(new TopicCollectionFirstPageCallback(this));
    }

    final void loadNextPage() {
        // Incremented before the request, so page is the last one asked for (a failed one is
        // stepped back).
        page++;
        ApiClient.getApi().getTopicCollection(collectionName, page, null)
                .enqueue(new TopicCollectionPageCallback(this));
    }
}
