/*
 * Shows one topic, chosen by the topicId intent extra, as a list. The first row is a header with
 * the topic's image, counts, description and follow button, and each later row is one video.
 * onCreate requests page 1 with the stored token and hands the response to TopicInfoCallback.
 * Later pages come from loadNextPage, which TopicScrollListener can reach, and go to
 * TopicVideosCallback. The adapter holds the Topic, and appendVideos grows the topic's own videos
 * array. finish sets RESULT_CANCELED before closing.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.Topic;
import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.support.FreeTagTransformation;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.support.holder.DetailHolder;

public class TopicActivity extends BaseActivity {

    private ListView contentListView;
    TopicDetailAdapter adapter;
    private View footerView;
    TextView loadingTextView;

    /**
     * Paging state shared with the scroll listener and callbacks, which receive this activity.
     */
    boolean loadingMore = false;
    boolean noMoreData = false;
    boolean initialLoadDone = false;

    int topicId;

    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new TopicCloseListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Bundle intentBundle = getIntent().getExtras();
        // The launching intent must carry extras. getInt yields 0 if the topicId key is absent.
        topicId = intentBundle.getInt("topicId");

        contentListView = (ListView)findViewById(R.id.topic_content_view);
        adapter = new TopicDetailAdapter();
        // The footer is added before setAdapter, as older ListView versions require.
        footerView = getLayoutInflater().inflate(R.layout.list_footer_loading, null);
        loadingTextView = (TextView)footerView.findViewById(R.id.loading_text);
        contentListView.addFooterView(footerView);
        contentListView.setAdapter(adapter);
        contentListView.setOnScrollListener(new TopicScrollListener(this));

        ///////// load data
        showLoading();
        ApiClient.getApi().getTopic(Prefs.getToken(this),
                topicId, page, null)
                .enqueue(new TopicInfoCallback(this));
    }

    final void loadNextPage() {
        // page holds the last page requested (a failed one is stepped back). The load in onCreate
        // used 1, so this asks for 2, then 3, and so on.
        page++;
        ApiClient.getApi().getTopic(Prefs.getToken(this), topicId, page, null)
                .enqueue(new TopicVideosCallback(this));
    }

    @Override
    public void finish() {
        // Set before super.finish so the caller gets RESULT_CANCELED, including when back is
        // pressed, since that also goes through finish.
        setResult(Activity.RESULT_CANCELED);
        super.finish();
    }

    //////////////////////////////////////////////////////////
    //
    // Adapter
    //
    //////////////////////////////////////////////////////////

    class TopicDetailAdapter extends BaseAdapter {

        final TopicActivity activity = TopicActivity.this;
        private LayoutInflater inflater;
        Topic topic;

        public TopicDetailAdapter() {
            inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces the whole topic; getCount then covers the header plus every video in it.
         */
        public void setTopic(Topic topic) {
            this.topic = topic;
            notifyDataSetChanged();
        }

        /**
         * Requires setTopic to have run first. It replaces topic.videos itself, so getTopic
         * afterwards returns the merged list. For example, 10 existing plus 10 new gives 20, with
         * the new ones at indexes 10 to 19.
         */
        public void appendVideos(Video[] videos) {
            Video[] buffer = new Video[topic.videos.length + videos.length];
            System.arraycopy(topic.videos, 0, buffer, 0, topic.videos.length);
            System.arraycopy(videos, 0, buffer, topic.videos.length, videos.length);
            topic.videos = buffer;
            notifyDataSetChanged();
        }

        public Topic getTopic() {
            return topic;
        }

        /**
         * The header row (position 0) cannot be selected or clicked as a list item; video rows get
         * their own click listener in getView.
         */
        @Override
        public boolean isEnabled(int position) {
            return position != 0;
        }

        /**
         * Separate types keep header and video rows in separate recycle pools, so the tag cast in
         * getView always matches the row's layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TypeHeader;
            } else {
                return TypeVideo;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Stays 0 until a topic arrives, so only the footer shows. Once set, topic.videos must be
         * non-null.
         */
        @Override
        public int getCount() {
            return topic == null ? 0 : 1 + topic.videos.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View rowView, ViewGroup parent) {
            // Only the holder matching viewType is filled; the other stays null and is not touched
            // below.
            DetailHolder holder = null;
            TopicHeaderViewHolder headerHolder = null;
            final int viewType = getItemViewType(position);
            if (rowView == null) {
                switch (viewType) {
                    case TypeHeader:
                        rowView = inflater.inflate(R.layout.list_item_topic_header, null);
                        headerHolder = new TopicHeaderViewHolder();
                        headerHolder.followButton = (ImageView)
                                rowView.findViewById(R.id.follow_button);
                        headerHolder.topicImageView = (ImageView)
                                rowView.findViewById(R.id.topic_image_view);
                        headerHolder.playCountView = (TextView)
                                rowView.findViewById(R.id.topic_play_count_text_view);
                        headerHolder.followCountView = (TextView)
                                rowView.findViewById(R.id.topic_follow_count_text_view);
                        headerHolder.videoCountView = (TextView)
                                rowView.findViewById(R.id.topic_video_count_text_view);
                        headerHolder.descView = (TextView)
                                rowView.findViewById(R.id.desc_text_view);
                        rowView.setTag(headerHolder);
                        break;
                    case TypeVideo:
                        rowView = inflater.inflate(R.layout.list_item_video, null);
                        holder = new DetailHolder();
                        holder.imageView = (ImageView)rowView.findViewById(R.id.poster_image_view);
                        holder.titleView = (TextView)rowView.findViewById(R.id.short_desc_text_view);
                        holder.subtitleView = (TextView)rowView.findViewById(R.id.university_name_text_view);
                        holder.playCountView = (TextView)rowView.findViewById(R.id.play_count_text_view);
                        holder.commentCountView = (TextView)rowView.findViewById(R.id.comment_count_text_view);
                        rowView.setTag(holder);
                        break;
                }
            } else {
                switch (viewType) {
                    case TypeHeader:
                        headerHolder = (TopicHeaderViewHolder) rowView.getTag();
                        break;
                    case TypeVideo:
                        holder = (DetailHolder)rowView.getTag();
                        break;
                }
            }
            // Binding runs for every call, new or recycled, so a reused row always shows the
            // current position's data.
            switch (viewType) {
                case TypeHeader:
                    Picasso.with(getApplicationContext())
                            .load(topic.mobileImgUrl)
                            .placeholder(R.drawable.loading)
                            .centerCrop()
                            .fit()
                            .into(headerHolder.topicImageView);
                    headerHolder.playCountView.setText(Integer.toString(topic.playCount));
                    headerHolder.followCountView.setText("关注 " + Integer.toString(topic.followCount));
                    headerHolder.videoCountView.setText("视频 " + Integer.toString(topic.videoCount));
                    headerHolder.descView.setText(topic.desc);
                    headerHolder.followButton.setImageResource(topic.userFollowed ?
                            R.drawable.topic_followed : R.drawable.topic_follow);
                    // A new listener is built on each bind with the current holder, so a recycled
                    // header never keeps a stale one.
                    headerHolder.followButton.setOnClickListener(new TopicFollowClickListener(this, headerHolder));
                    break;
                case TypeVideo:
                    // Row 0 is the header, so video rows are shifted by one: position 1 shows
                    // videos[0] and position 5 shows videos[4].
                    final Video video = topic.videos[position - 1];
                    Picasso.with(getApplicationContext())
                            .load(video.posterUrl)
                            .placeholder(R.drawable.loading)
                            .centerCrop()
                            .fit()
                            .transform(new FreeTagTransformation(video.isFree, TopicActivity.this))
                            .into(holder.imageView);
                    holder.titleView.setText(video.shortDesc + " " + video.title);
                    holder.subtitleView.setText(video.universityName);
                    holder.playCountView.setText(Integer.toString(video.playCount));
                    holder.commentCountView.setText(Integer.toString(video.commentCount));
                    // The listener is reset on every bind so a recycled row opens the video it now
                    // shows.
                    rowView.setOnClickListener(new TopicVideoClickListener(this, video));
                    break;
            }

            return rowView;
        }

        /**
         * ListView needs view types in the range 0 to getViewTypeCount()-1, which these two values
         * fill.
         */
        private static final int TypeHeader = 0;
        private static final int TypeVideo = 1;

        class TopicHeaderViewHolder {
            public ImageView followButton;
            public ImageView topicImageView;
            public TextView playCountView;
            public TextView followCountView;
            public TextView videoCountView;
            public TextView descView;
        }
    }
}
