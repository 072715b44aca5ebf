/*
 * Video detail screen, opened through the router with a videoId path segment and optionally a
 * topicId extra. onCreate wires the toolbar, poster, player and ListView, then starts independent
 * asynchronous requests: the video, the first comment page, and the topic when topicId is nonzero.
 * VideoDetailAdapter turns whatever video, topic and comments it has been handed into one flat
 * list of typed rows, rebuilding that list on every setter. Results from payment, unlock and login
 * screens trigger reloads in onActivityResult. A CommentPostedEvent on the EventBus refetches
 * comments while the activity is started.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mzule.activityrouter.annotation.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.Topic;
import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.model.VideoComment;
import tv.velbedor.xzs_android.support.FreeTagTransformation;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.ImageUrlHelper;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.support.placeholder.CommentPostedEvent;
import tv.velbedor.xzs_android.support.holder.DetailHolder;
import tv.velbedor.xzs_android.ui.dialog.ShareDialog.ShareListener;

/**
 * The router maps the videoId segment of the path to an int extra under the same key, which
 * onCreate reads with getInt.
 */
@Router(value = "video/:videoId", intParams = "videoId")
public class VideoActivity extends BaseActivity implements ShareListener {

    /**
     * These request codes are what onActivityResult matches on. openPaymentPage starts
     * PaymentActivity with REQUEST_PAYMENT.
     */
    static final int REQUEST_PAYMENT = 0;
    static final int REQUEST_LOGIN_REFRESH = 1;
    static final int REQUEST_UNLOCK_VIDEO = 2;
    static final int REQUEST_UNLOCK_ALL = 3;

    /**
     * Both ids come from the launching intent's extras. Bundle.getInt yields 0 for a missing key,
     * and a topicId of 0 makes loadTopic skip the topic request.
     */
    int videoId;
    int topicId;
    private ListView listView;
    VideoDetailAdapter adapter;
    private Topic currentTopic;
    /**
     * The video instance wrapped by this activity.
     */
    Video video;

    UniversalMediaController mediaController;
    /**
     * Image view showing the poster of the current video.
     */
    ImageView posterImageView;
    /**
     * Kept in a field because Picasso holds Target objects only weakly, so a target referenced
     * nowhere else could be collected before its image arrives.
     */
    com.squareup.picasso.Target posterTarget;

    UniversalVideoView videoView;
    /**
     * The activity handed to the share panel.
     */
    final Activity microActivity = this;
    boolean autoPlay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the slide animations used for this screen's entrance transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);
        Bundle b = getIntent().getExtras();
        videoId = b.getInt("videoId");
        topicId = b.getInt("topicId");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new VideoBackListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        posterImageView = (ImageView) findViewById(R.id.poster_image_view);
        // The poster starts visible with the loading drawable until something replaces it.
        posterImageView.setVisibility(View.VISIBLE);
        posterImageView.setImageResource(R.drawable.loading);

        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);
        // The target is given a new ImageView that is not part of the inflated layout.
        posterTarget = new VideoPosterTarget(this, new ImageView(this));
        videoView.setVideoViewCallback(new VideoPlayerListener(this));

        listView = (ListView) findViewById(R.id.list_view);
        adapter = new VideoDetailAdapter(this);
        listView.setAdapter(adapter);

        ((EditText) findViewById(R.id.comment_edit_text)).setImeActionLabel("评论",
                KeyEvent.KEYCODE_ENTER);
        ((EditText) findViewById(R.id.comment_edit_text))
                .setOnEditorActionListener(new VideoCommentEditorActionListener(this));

        // All three loads are enqueued independently, so their responses can arrive in any order.
        // The adapter's separate setters let each result be applied whenever it comes in.
        supportInvalidateOptionsMenu();
        loadPurchaseState();
        loadComments();
        loadTopic();
        initDefaults();
    }

    private void initDefaults() {
    }

    /**
     * Only the first comment page is fetched, both here and in reloadComments.
     */
    private void loadComments() {
        ApiClient.getApi()
                .getVideoComments(Prefs.getToken(this), videoId, 1)
                .enqueue(new VideoCommentsLoadCallback(VideoActivity.this));
    }

    private void loadTopic() {
        // The topic request needs a nonzero topicId. The same method is rerun after a login result
        // so the topic is fetched again with the new token.
        if (topicId != 0)
            ApiClient.getApi()
                    .getTopic(Prefs.getToken(this), topicId, null, null)
                    .enqueue(new TopicLoadCallback(VideoActivity.this));
    }

    /**
     * Any CommentPostedEvent posted on the bus reloads the first comment page. The subscription
     * lasts only from onStart to onStop, so events posted while stopped are not received here.
     */
    @Subscribe
    public void reloadComments(CommentPostedEvent event) {
        ApiClient.getApi()
                .getVideoComments(Prefs.getToken(VideoActivity.this), videoId,
                        1)
                .enqueue(new VideoCommentsReloadCallback(VideoActivity.this));
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop. EventBus refuses a second registration
        // of the same subscriber, so each start must be matched by a stop.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful payment, three tasks are posted to the main thread at 0 ms, 1000 ms
        // and 2000 ms. The delays make them run in that order, each at least a second after the
        // previous one.
        if (requestCode == REQUEST_PAYMENT && resultCode == Activity.RESULT_OK) {
            new Handler(getMainLooper()).post(new VideoReloadTask(this));
            new Handler(getMainLooper()).postDelayed(new VideoDeferredLoadTask(this), 1000);

            new Handler(getMainLooper()).postDelayed(new VideoAutoPlayRunnable(this), 2000);
        }

        // The unlock screens report success with result code 1 (RESULT_FIRST_USER), not RESULT_OK
        // (-1). Any other code from them leaves the purchase state untouched.
        if (requestCode == REQUEST_UNLOCK_VIDEO && resultCode == 1)
            reloadPurchaseState(false);

        // Same refresh as a single unlock, but passes true to VideoRefreshCallback.
        if (requestCode == REQUEST_UNLOCK_ALL && resultCode == 1)
            reloadPurchaseState(true);

        // The topic reloads after the login screen returns, whatever its result code.
        if (requestCode == REQUEST_LOGIN_REFRESH)
            loadTopic();

        // Forwarded for every request code after the checks above, so the share SDK still receives
        // results from screens it launched itself.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the current video field as an extra. The defaultType extra is present, with value
     * "all", only when defaultAll is true, and the screen's result comes back under
     * REQUEST_PAYMENT.
     */
    final void openPaymentPage(boolean defaultAll) {
        Intent intent = new Intent(VideoActivity.this, PaymentActivity.class);
        intent.putExtra("video", video);
        if (defaultAll)
            intent.putExtra("defaultType", "all");

        startActivityForResult(intent, REQUEST_PAYMENT);
    }

    /**
     * Fetches the video with the stored token and hands the response to VideoLoadCallback.
     */
    final void loadPurchaseState() {
        ApiClient.getApi()
                .getVideo(Prefs.getToken(getApplicationContext()), videoId)
                .enqueue(new VideoLoadCallback(VideoActivity.this));
    }

    /**
     * Sends the same request as loadPurchaseState but uses VideoRefreshCallback, which also
     * receives openPaymentPage.
     */
    private void reloadPurchaseState(final boolean openPaymentPage) {
        ApiClient.getApi()
                .getVideo(Prefs.getToken(getApplicationContext()), videoId)
                .enqueue(new VideoRefreshCallback(VideoActivity.this, openPaymentPage));
    }

    /**
     * Opens the share panel for five platforms. The link is built from this activity's videoId,
     * not from the passed video, while the title and image come from the video's universityName,
     * title and posterUrl.
     */
    void shareVideo(final Video video) {
        final SHARE_MEDIA[] shareMedia = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        };
        final VideoShareListener callback = new VideoShareListener(this, video);

        // The two branches differ only in the title. It starts with the stored username when there
        // is one, and with a generic first-person wording otherwise.
        if (Prefs.getUsername(this) != null)
            new ShareAction(microActivity).setDisplayList(shareMedia)
                    .setCallback(callback)
                    .withText("分享视频 ")
                    .withTitle(
                            Prefs.getUsername(this) + "分享了一条示例TV: " + "快来看看" + video.universityName + " | "
                                    + video.title + "吧")
                    .withMedia(
                            new UMImage(this, video.posterUrl))
                    .withTargetUrl(
                            "http://videos.example/mobile_play.html?v_id=" + videoId)
                    .open();
        else
            new ShareAction(microActivity).setDisplayList(shareMedia)
                    .setCallback(callback)
                    .withText("分享视频 ")
                    .withTitle(
                            "我分享了一条示例TV: " + "快来看看" + video.universityName + " | " + video.title + "吧")
                    .withMedia(
                            new UMImage(this, video.posterUrl))
                    .withTargetUrl(
                            "http://videos.example/mobile_play.html?v_id=" + videoId)
                    .open();
    }

    /**
     * Shares the activity's video field, which the share dialog reaches through ShareListener.
     */
    @Override
    public void onShareClicked() {
        shareVideo(video);
    }


    /**
     * Flattens the video, topic and comments into a list of rows, each tagged with one of nine
     * view types. Every setter stores its value and calls notifyDataSetChanged, which rebuilds the
     * rows before the ListView redraws.
     */
    class VideoDetailAdapter extends BaseAdapter {
        /**
         * Type values must stay contiguous from 0 to 8, because getViewTypeCount returns 9 and
         * ListView requires each type to be below that count.
         */
        private static final int TYPE_BUY = 0;
        private static final int TYPE_TOPIC = 1;
        private static final int TYPE_DESC = 2;
        private static final int TYPE_SECTION_HEADER = 3;
        private static final int TYPE_VIDEO = 4;
        private static final int TYPE_NEW_COMMENT = 5;
        private static final int TYPE_COMMENT = 6;
        private static final int TYPE_ACTIONS = 7;
        private static final int TYPE_SEPARATOR = 8;
        private Topic topic;
        private VideoComment[] comments;
        /**
         * Parallel lists: itemTypes.get(i) is the view type of items.get(i). Separator and
         * new-comment rows hold null, and section headers hold their title string.
         */
        private List<Object> items;
        private List<Integer> itemTypes;
        Context context;
        /**
         * Captures the enclosing activity for listeners built from this adapter.
         */
        final VideoActivity activity = VideoActivity.this;
        private LayoutInflater inflater;
        Video video;

        public VideoDetailAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setComments(VideoComment[] comments) {
            this.comments = comments;
            notifyDataSetChanged();
        }

        public VideoComment[] getComments() {
            return comments;
        }

        public void setVideo(Video video) {
            this.video = video;
            notifyDataSetChanged();
        }

        public Video getVideo() {
            return video;
        }

        public void setTopic(Topic topic) {
            this.topic = topic;
            notifyDataSetChanged();
        }

        public Topic getTopic() {
            return topic;
        }

        /**
         * Rebuilds before calling super, so the ListView's refresh already sees the new getCount
         * and item types.
         */
        @Override
        public void notifyDataSetChanged() {
            rebuildItems();
            super.notifyDataSetChanged();
        }

        /**
         * Rows are added in a fixed order: buy, actions, topic, description, recommended, then
         * comments. For example, a visible video, a topic with 6 videos and 3 comments give 2 + 2
         * + 3 + 6 + 2 + 3 = 18 rows. With nothing loaded yet there are just the comment header and
         * the new-comment row.
         */
        private void rebuildItems() {
            items = new ArrayList<>();
            itemTypes = new ArrayList<>();

            // The buy row appears only once the video has loaded and its userCanSee flag is false.
            if (video != null && !video.userCanSee) {
                items.add(video);
                itemTypes.add(TYPE_BUY);

                items.add(null);
                itemTypes.add(TYPE_SEPARATOR);
            }

            if (video != null) {
                items.add(video);
                itemTypes.add(TYPE_ACTIONS);

                items.add(null);
                itemTypes.add(TYPE_SEPARATOR);
            }

            if (topic != null) {
                items.add(topic);
                itemTypes.add(TYPE_TOPIC);

                items.add(null);
                itemTypes.add(TYPE_SEPARATOR);
            }

            if (video != null) {
                items.add("简介");
                itemTypes.add(TYPE_SECTION_HEADER);

                items.add(video);
                itemTypes.add(TYPE_DESC);

                items.add(null);
                itemTypes.add(TYPE_SEPARATOR);
            }

            if (getRecommendedCount() != 0) {
                items.add("推荐");
                itemTypes.add(TYPE_SECTION_HEADER);

                // getRecommendedCount is nonzero only when topic is non-null, so indexing
                // topic.videos here does not see a null topic.
                for (int i = 0; i < getRecommendedCount(); i++) {
                    items.add(topic.videos[i]);
                    itemTypes.add(TYPE_VIDEO);
                }

                items.add(null);
                itemTypes.add(TYPE_SEPARATOR);
            }

            // The comment header and new-comment row are always added, even before any data has
            // loaded.
            items.add("评论");
            itemTypes.add(TYPE_SECTION_HEADER);
            items.add(null);
            itemTypes.add(TYPE_NEW_COMMENT);

            if (comments != null && comments.length > 0) {
                for (VideoComment comment : comments) {
                    items.add(comment);
                    itemTypes.add(TYPE_COMMENT);
                }
            }
        }

        /**
         * Returns the smaller of topic.videos.length and 4, or 0 with no topic. For example, 6
         * videos give 4 rows, 3 give 3 and 0 give 0.
         */
        private int getRecommendedCount() {
            int recommend = 4;
            if (topic == null)
                recommend = 0;
            else if (topic.videos.length <= 4)
                recommend = topic.videos.length;
            return recommend;
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct TYPE_ constants (0 to 8) so each type gets its own
            // recycling pool.
            return 9;
        }

        @Override
        public int getItemViewType(int position) {
            return itemTypes.get(position);
        }

        @Override
        public int getCount() {
            // items stays null until the first rebuild, which runs only through
            // notifyDataSetChanged. setAdapter in onCreate therefore sees an empty list.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView hands back as convertView only a view of the same type, so each builder can
            // cast the tag to its own holder.
            switch (getItemViewType(position)) {
                case TYPE_BUY:
                    return buildBuyView(getItem(position), convertView, parent);
                case TYPE_TOPIC:
                    return buildTopicView(getItem(position), convertView, parent);
                case TYPE_SECTION_HEADER:
                    return buildSectionView(getItem(position), convertView, parent);
                case TYPE_DESC:
                    return buildDescView(getItem(position), convertView, parent);
                case TYPE_VIDEO:
                    return buildVideoView(getItem(position), convertView, parent);
                case TYPE_NEW_COMMENT:
                    return buildNewCommentView(getItem(position), convertView, parent);
                case TYPE_COMMENT:
                    return buildCommentView(getItem(position), convertView, parent);
                case TYPE_ACTIONS:
                    return buildActionsView(getItem(position), convertView, parent);
                case TYPE_SEPARATOR:
                    return buildSeparatorView(getItem(position), convertView, parent);
                default:
                    return null;
            }
        }

        private View buildBuyView(Object object, View convertView, ViewGroup parent) {
            Video video = (Video) object;
            if (convertView == null)
                convertView = inflater.inflate(R.layout.list_item_buy_video, null);
            // Listeners are set on every bind rather than only at inflation, so a recycled row
            // never keeps a listener for an earlier item.
            convertView.setOnClickListener(new VideoUnlockClickListener(this));
            convertView.findViewById(R.id.buy_all_button).setOnClickListener(new VideoUnlockAllClickListener(this));
            return convertView;
        }

        private View buildTopicView(Object object, View convertView, ViewGroup parent) {
            Topic topic = (Topic) object;
            TopicViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_video_topic, null);
                holder = new TopicViewHolder();
                holder.followCountTextView = (TextView) convertView.findViewById(R.id.follow_count_text_view);
                holder.playCountTextView = (TextView) convertView.findViewById(R.id.play_count_text_view);
                holder.nameTextView = (TextView) convertView.findViewById(R.id.topic_name_text_view);
                holder.followImageView = (ImageView) convertView.findViewById(R.id.follow_image_view);
                convertView.setTag(holder);
            } else {
                // The holder caches the findViewById lookups made when the row was first inflated.
                holder = (TopicViewHolder) convertView.getTag();
            }

            holder.followCountTextView.setText(Integer.toString(topic.followCount));
            holder.nameTextView.setText(topic.name);
            holder.playCountTextView.setText(Integer.toString(topic.playCount));
            holder.followImageView.setImageResource(topic.userFollowed ? R.drawable.topic_followed
                    : R.drawable.topic_follow);
            // The follow listener receives the holder so it can change this row's views directly.
            // The row listener receives the bound topic.
            holder.followImageView.setOnClickListener(new VideoTopicFollowClickListener(this, topic, holder));
            convertView.setOnClickListener(new TopicOpenClickListener(this, topic));
            return convertView;
        }

        class TopicViewHolder {
            public TextView nameTextView;
            public TextView playCountTextView;
            public TextView followCountTextView;
            public ImageView followImageView;

            private TopicViewHolder() {}
        }

        private View buildDescView(Object object, View convertView, ViewGroup parent) {
            Video video = (Video) object;
            DescViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_video_desc, null);
                holder = new DescViewHolder();
                holder.descTextView = (TextView) convertView.findViewById(R.id.desc_text_view);
                convertView.setTag(holder);
            } else {
                holder = (DescViewHolder) convertView.getTag();
            }

            holder.descTextView.setText(video.desc);
            return convertView;
        }

        private View buildSectionView(Object object, View convertView, ViewGroup parent) {
            String text = (String) object;
            SectionHeaderViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_section_header, null);
                holder = new SectionHeaderViewHolder();
                holder.titleTextView = (TextView) convertView.findViewById(R.id.title_text_view);
                convertView.setTag(holder);
            } else {
                holder = (SectionHeaderViewHolder) convertView.getTag();
            }

            holder.titleTextView.setText(text);
            return convertView;
        }

        private View buildVideoView(Object object, View convertView, ViewGroup parent) {
            final Video video = (Video) object;
            DetailHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_video, null);
                holder = new DetailHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.poster_image_view);
                holder.titleView = (TextView) convertView.findViewById(R.id.short_desc_text_view);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.university_name_text_view);
                holder.playCountView = (TextView) convertView.findViewById(R.id.play_count_text_view);
                holder.commentCountView = (TextView) convertView.findViewById(R.id.comment_count_text_view);
                holder.container = convertView.findViewById(R.id.separator);
                convertView.setTag(holder);
            } else {
                holder = (DetailHolder) convertView.getTag();
            }

            // Picasso's into() cancels any pending load for a recycled ImageView, so an older
            // poster cannot land on this row. FreeTagTransformation is applied according to
            // video.isFree.
            com.squareup.picasso.Picasso.with(context).load(video.posterUrl)
                    .placeholder(R.drawable.loading_bg).fit().centerCrop()
                    .transform(new FreeTagTransformation(video.isFree, context))
                    .into(holder.imageView);
            // The title line joins shortDesc and title with a single space.
            holder.titleView.setText(video.shortDesc + " " + video.title);
            holder.subtitleView.setText(video.universityName);
            holder.playCountView.setText(Integer.toString(video.playCount));
            holder.commentCountView.setText(Integer.toString(video.commentCount));
            convertView.setOnClickListener(new VideoOpenClickListener(this, video));
            return convertView;
        }

        private View buildNewCommentView(Object object, View convertView, ViewGroup parent) {
            NewCommentViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_new_comment, null);
                holder = new NewCommentViewHolder();
                holder.avatarImageView = (RoundedImageView) convertView.findViewById(R.id.avatar_image_view);
                holder.newCommentButton = convertView.findViewById(R.id.new_comment_button);
                convertView.setTag(holder);
            } else {
                holder = (NewCommentViewHolder) convertView.getTag();
            }
            holder.newCommentButton.setOnClickListener(new CommentInputOpenClickListener(this));

            // The avatar is loaded only when Prefs holds an avatar URL.
            if (Prefs.getAvatarUrl(context) != null) {
                com.squareup.picasso.Picasso.with(context).load(Prefs.getAvatarUrl(context)).centerCrop().fit().into(holder.avatarImageView);
            }

            return convertView;
        }

        private View buildCommentView(Object object, View convertView, ViewGroup parent) {
            final VideoComment comment = (VideoComment) object;

            CommentViewHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_video_comment, null);
                holder = new CommentViewHolder();
                holder.avatarImageView = (ImageView) convertView.findViewById(R.id.avatar_imageview);
                holder.usernameTextView = (TextView) convertView.findViewById(R.id.username_textview);
                holder.contentTextView = (TextView) convertView.findViewById(R.id.content_textview);
                holder.timeTextView = (TextView) convertView.findViewById(R.id.time_textview);
                holder.upvoteImageView = (ImageView) convertView.findViewById(R.id.upvote_image_view);
                holder.downvoteImageView = (ImageView) convertView.findViewById(R.id.downvote_image_view);
                holder.upvoteCountTextView = (TextView) convertView.findViewById(R.id.upvote_count_text_view);
                holder.downvoteCountTextView = (TextView) convertView.findViewById(R.id.downvote_count_text_view);
                convertView.setTag(holder);
            } else {
                holder = (CommentViewHolder) convertView.getTag();
            }

            holder.usernameTextView.setText(comment.commentator.username);
            holder.contentTextView.setText(comment.content);
            // createdAt is in seconds. The 1000L multiplier keeps the product in long:
            // 1,500,000,000 s times 1000 overflows an int but not a long. PrettyTime then renders
            // the date as relative text in the China locale.
            holder.timeTextView.setText(new org.ocpsoft.prettytime.PrettyTime(Locale.CHINA).format(new Date(
                    comment.createdAt * 1000L)));
            holder.upvoteImageView.setImageResource(
                    comment.userUpvoted ? R.drawable.upvote_selected : R.drawable.upvote);
            holder.downvoteImageView.setImageResource(
                    comment.userDownvoted ? R.drawable.downvote_selected : R.drawable.downvote);
            holder.upvoteCountTextView.setText(Integer.toString(comment.upvote));
            holder.downvoteCountTextView.setText(Integer.toString(comment.downvote));

            // The colour is set in both branches because a recycled row keeps its previous colour.
            // 0xb3 is 179 of 255, about 70 percent opaque black.
            if (comment.commentator.unlockedAllVideos)
                holder.usernameTextView.setTextColor(Color.RED);
            else
                holder.usernameTextView.setTextColor(Color.argb(0xb3, 0, 0, 0));

            // One listener instance serves both the icon and the count, so a tap on either has the
            // same effect. The downvote listener below follows the same pattern.
            CommentUpvoteClickListener upvoteClickListener = new CommentUpvoteClickListener(
                    this, comment, holder);
            holder.upvoteImageView.setOnClickListener(upvoteClickListener);
            holder.upvoteCountTextView.setOnClickListener(upvoteClickListener);
            CommentDownvoteClickListener downvoteClickListener = new CommentDownvoteClickListener(
                    this, comment, holder);
            holder.downvoteImageView.setOnClickListener(downvoteClickListener);
            holder.downvoteCountTextView.setOnClickListener(downvoteClickListener);
            convertView.setOnClickListener(new CommentReplyClickListener(
                    this, comment));

            // The avatar URL is normalised first. A malformed URL is logged, and the row is still
            // returned; its avatar view drops a recycled row's request and shows the placeholder.
            try {
                com.squareup.picasso.Picasso.with(context).load(ImageUrlHelper.normalize(comment.commentator.avatarUrl))
                        .placeholder(R.drawable.loading_bg).fit().centerCrop()
                        .into(holder.avatarImageView);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                com.squareup.picasso.Picasso.with(context).load((String) null).placeholder(R.drawable.loading_bg).into(holder.avatarImageView);
            } catch (URISyntaxException e1) {
                e1.printStackTrace();
                com.squareup.picasso.Picasso.with(context).load((String) null).placeholder(R.drawable.loading_bg).into(holder.avatarImageView);
            }

            return convertView;
        }

        private View buildActionsView(Object object, View convertView, ViewGroup parent) {
            Video video = (Video) object;
            ActionsViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_video_actions, null);
                holder = new ActionsViewHolder();
                holder.playCountTextView = (TextView) convertView
                        .findViewById(R.id.play_count_text_view);
                holder.commentCountTextView = (TextView) convertView
                        .findViewById(R.id.comment_count_text_view);
                holder.shareButton = (ImageView) convertView.findViewById(R.id.share_button);
                holder.downloadButton = (ImageView) convertView.findViewById(R.id.download_button);
                holder.favoriteButton = (ImageView) convertView.findViewById(R.id.favorite_button);
                convertView.setTag(holder);
            } else {
                holder = (ActionsViewHolder) convertView.getTag();
            }

            holder.playCountTextView.setText(Integer.toString(video.playCount));
            holder.commentCountTextView.setText(Integer.toString(video.commentCount));
            // The download button is hidden on every bind.
            holder.downloadButton.setVisibility(View.GONE);
            holder.shareButton.setOnClickListener(new VideoShareClickListener(this, video));
            // Both branches set an image so a recycled row cannot show the previous video's
            // favourite state.
            if (video.userFavored)
                holder.favoriteButton.setImageResource(R.drawable.video_favorite_selected);
            else
                holder.favoriteButton.setImageResource(R.drawable.video_favorite);
            holder.favoriteButton.setOnClickListener(new VideoFavoriteClickListener(this, video, holder));
            return convertView;
        }

        class ActionsViewHolder {
            public TextView playCountTextView;
            public TextView commentCountTextView;
            public ImageView shareButton;
            public ImageView downloadButton;
            public ImageView favoriteButton;

            private ActionsViewHolder() {}
        }

        /**
         * Separators carry no data, so a recycled view is returned as is.
         */
        private View buildSeparatorView(Object object, View convertView, ViewGroup parent) {
            if (convertView == null)
                return inflater.inflate(R.layout.list_item_separator, null);
            else
                return convertView;
        }

        /**
         * The private constructor is still reachable from the enclosing adapter, which is the only
         * code that creates holders.
         */
        class CommentViewHolder {
            public ImageView avatarImageView;
            public TextView usernameTextView;
            public TextView contentTextView;
            public TextView timeTextView;
            public ImageView upvoteImageView;
            public ImageView downvoteImageView;
            public TextView upvoteCountTextView;
            public TextView downvoteCountTextView;

            private CommentViewHolder() {}
        }


        private class NewCommentViewHolder {
            public RoundedImageView avatarImageView;
            public View newCommentButton;
        }

        private class DescViewHolder {
            public TextView descTextView;
        }

        private class SectionHeaderViewHolder {
            public TextView titleTextView;
        }
    }
}
