/*
 * Lets the user search topics by keyword and shows the matches in a list that grows ten at a time.
 * onCreate builds the list with an empty view, a loading footer and the inner adapter. It then
 * hands the activity to separate scroll, item-click, editor-action and text-change objects, which
 * can reach its package-visible fields such as keyword, page and the state flags. loadNextPage
 * asks the API for the following page and passes the response to SearchTopicsPageCallback. The
 * adapter draws rows from a Topic array that is either replaced whole or extended.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.Topic;
import tv.velbedor.xzs_android.support.api.ApiClient;

public class SearchTopicsActivity extends BaseActivity {

    EditText searchEditText;
    TextView loadingTextView;
    private ListView topicsListView;
    SearchTopicAdapter adapter;
    private View footerView;

    /**
     * When false, the adapter reports a single blank row, so the list is never empty and the empty
     * view stays hidden. When true and no topics are held, the count drops to zero and the empty
     * view appears.
     */
    boolean showResults = false;
    boolean loadingMore = false;
    boolean noMoreData = false;
    boolean searchInProgress = false;

    String keyword;
    /**
     * Holds the last page requested; a failed one is stepped back. loadNextPage increments it
     * before asking, so starting from 1 the next request is page 2.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topics);

        searchEditText = (EditText) findViewById(R.id.search_edittext);
        topicsListView = (ListView) findViewById(R.id.topics_list_view);

        // setEmptyView only toggles visibility, so the empty view is first attached to the list's
        // parent; otherwise it would never be drawn.
        View emptyView = getLayoutInflater().inflate(R.layout.list_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.detail_text_view)).setText(
                "此搜索只能检索示例平台视频采访专题内容\n想获取全部高校专业数据 请使用志愿检索功能");
        ((ViewGroup) topicsListView.getParent()).addView(emptyView);
        topicsListView.setEmptyView(emptyView);

        // The footer starts with blank text and is added before setAdapter, which older ListView
        // versions require for footers.
        footerView = getLayoutInflater().inflate(R.layout.list_footer_loading, null);
        loadingTextView = (TextView) footerView.findViewById(R.id.loading_text);
        loadingTextView.setText("");
        topicsListView.addFooterView(footerView);

        adapter = new SearchTopicAdapter(this);
        topicsListView.setAdapter(adapter);
        topicsListView.setOnScrollListener(new SearchTopicsScrollListener(this));
        topicsListView.setOnItemClickListener(new SearchTopicsItemClickListener(this));
        searchEditText.setOnEditorActionListener(new SearchTopicsEditorActionListener(this));
        searchEditText.addTextChangedListener(new SearchTopicsSession(this));
    }

    /**
     * Uses the current keyword field, so a search must have set it before paging; each request
     * asks for ten topics.
     */
    final void loadNextPage() {
        page++;
        ApiClient.getApi().searchTopics(keyword, page, 10)
                .enqueue(new SearchTopicsPageCallback(this));
    }


    //////////////////////////////////////////////////////////
    //
    // List item adapter
    //
    //////////////////////////////////////////////////////////

    class SearchTopicAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;
        private Topic[] topics;

        public SearchTopicAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setTopics(Topic[] topics) {
            this.topics = topics;
            notifyDataSetChanged();
        }

        /**
         * Needs setTopics to have run first, because it reads topics.length. With 10 held and 10
         * new, buffer has 20 slots and the new ones land at indexes 10 to 19.
         */
        public void appendTopics(Topic[] newTopics) {
            Topic[] buffer = new Topic[topics.length + newTopics.length];
            System.arraycopy(topics, 0, buffer, 0, topics.length);
            System.arraycopy(newTopics, 0, buffer, topics.length, newTopics.length);
            topics = buffer;
            notifyDataSetChanged();
        }

        public Topic[] getTopics() {
            return topics;
        }

        /**
         * One type per mode keeps the blank placeholder rows and the result rows in separate
         * recycle pools. The results branch casts a recycled row's tag to SearchTopicViewHolder,
         * which a placeholder View does not carry.
         */
        @Override
        public int getItemViewType(int position) {
            return showResults ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            // Gives 1 (the placeholder) when not showing results, otherwise the array length, or 0
            // while topics is null.
            return showResults ? topics == null ? 0 : topics.length : 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View rowView, ViewGroup viewGroup) {
            // The placeholder is a fresh empty View each time and carries no holder.
            if (!showResults) {
                rowView = new View(context);
            } else {
                SearchTopicViewHolder holder;
                // Child views are looked up once per inflated row and cached in the tag, so
                // recycled rows skip findViewById.
                if (rowView == null) {
                    rowView = inflater.inflate(R.layout.list_item_search_topic, null);
                    holder = new SearchTopicViewHolder();
                    holder.titleView = (TextView) rowView.findViewById(R.id.topic_title);
                    holder.shortDescView = (TextView) rowView.findViewById(R.id.short_desc_text_view);
                    holder.playCountView = (TextView) rowView.findViewById(R.id.topic_play_count_text_view);
                    holder.followCountView = (TextView) rowView.findViewById(R.id.topic_follow_count_text_view);
                    holder.videoCountView = (TextView) rowView.findViewById(R.id.topic_video_count_text_view);
                    holder.imageView = (ImageView) rowView.findViewById(R.id.topic_image_view);
                    rowView.setTag(holder);
                } else {
                    holder = (SearchTopicViewHolder) rowView.getTag();
                }

                Topic topic = topics[i];
                holder.titleView.setText(topic.name);
                holder.shortDescView.setText(topic.shortDesc);
                holder.playCountView.setText(topic.playCount + "");
                holder.followCountView.setText("关注 " + topic.followCount);
                holder.videoCountView.setText("视频 " + topic.videoCount);
                // fit waits for the ImageView's measured size and centerCrop fills it. Picasso
                // also drops any earlier request for the same recycled ImageView.
                Picasso.with(context).load(topic.mobileImgUrl)
                        .centerCrop().fit().into(holder.imageView);
            }

            return rowView;
        }

        private class SearchTopicViewHolder {
            public TextView titleView;
            public TextView shortDescView;
            public TextView playCountView;
            public TextView followCountView;
            public TextView videoCountView;
            public ImageView imageView;
        }
    }
}
