/*
 * Builds a home screen list whose first row is an image slider, second row a grid of topic
 * collection entries, and every later row one topic with up to four of its videos, followed by a
 * footer whose text changes once no more topics come back. onCreateView sends two requests in
 * parallel, one for slider videos and one for the first page of topics, and their callbacks hand
 * the results to TopicsAdapter. Further pages come from loadMore, whose TopicsCallback appends to
 * the adapter. The page, isLoading and allLoaded fields and the footer text kept here are state
 * shared between this fragment and its callbacks. SliderHolder and CollectionHolder cache the
 * child views of the first two rows, so recycled rows can be bound again without new lookups.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.SliderVideo;
import tv.velbedor.xzs_android.model.Topic;
import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.support.FreeTagTransformation;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.holder.ItemViewHolder;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

public class HomeFragment extends BaseFragment {

    private ListView listView;
    private View rootView;
    /**
     * Package-visible so the callbacks in this package can push data into it; it is created in
     * onCreateView before any request is sent, so a callback never finds it unset.
     */
    TopicsAdapter adapter;
    private View footerView;
    /**
     * TopicsCallback sets this to the all-loaded string when a page comes back empty.
     */
    TextView footerText;
    /**
     * TopicsCallback clears this on every outcome of a page request: success, API error or network
     * failure.
     */
    boolean isLoading = false;
    /**
     * TopicsCallback sets this to true when a page comes back with no topics.
     */
    boolean allLoaded = false;
    boolean initialLoadDone = false;
    /**
     * Page of the last topics request (a failed one is stepped back); the first request in
     * onCreateView asks for page 1.
     */
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Advances page before asking, so the request is for the page after the last one asked for,
     * five topics at a time, and TopicsCallback steps page back if the request fails. Example:
     * after page 1 this asks for page 2; an error returns page to 1, so the next call asks for
     * page 2 again.
     */
    void loadMore() {
        System.out.println("loadMore");
        page++;
        ApiClient.getApi().searchTopics(null, page, 5).enqueue(new TopicsCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated against container to get its layout params but not attached, because the
        // fragment machinery attaches the view this method returns.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        //设置listview
        listView = (ListView) rootView.findViewById(R.id.home_listview);
        //添加底部加载view
        footerView = inflater.inflate(R.layout.list_footer_loading, null);
        footerText = (TextView) footerView.findViewById(R.id.loading_text);
        // The footer is added before setAdapter because ListView on Android before 4.4 refuses
        // addFooterView once an adapter is set. ListView then wraps the adapter, so the footer is
        // not counted in getCount.
        listView.addFooterView(footerView);
        adapter = new TopicsAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new HomeScrollListener(this));

        //search button
        View searchView = rootView.findViewById(R.id.search_button);
        searchView.setOnClickListener(new HomeSearchClickListener(this));

        //加载网络数据
        ((BaseActivity) getActivity()).showLoading();
        // The two requests fill separate adapter fields, so either may arrive first;
        // SliderCallback hides the loading indicator shown above.
        ApiClient.getApi().getRecommendedVideos().enqueue(new SliderCallback(this));
        // Uses the starting page value of 1 with a page size of 5, the same size loadMore asks
        // for.
        ApiClient.getApi().searchTopics(null, page, 5).enqueue(new TopicsFirstPageCallback(this));
        return rootView;


    }

    /**
     * Row type depends only on position: 0 is the slider, 1 is the collections grid, and any
     * position p of 2 or more shows topics[p - 2]. The two fixed rows are counted even before any
     * data arrives, so both exist from the first layout.
     */
    class TopicsAdapter extends BaseAdapter {

        private static final int TYPE_SLIDER = 0;
        private static final int TYPE_TOPIC = 1;
        private static final int TYPE_COLLECTION = 2;

        final HomeFragment homeFragment = HomeFragment.this;
        /**
         * Stays null until SliderCallback delivers data; while it is null the slider row is left
         * unbound.
         */
        SliderVideo[] sliderVideos;
        /**
         * Null until first set, which getCount treats as no topic rows; appendTopics needs it to
         * already hold an array.
         */
        private Topic[] topics;

        private LayoutInflater inflater;

        public TopicsAdapter() {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces both data sets and refreshes the list once rather than twice.
         */
        public void setData(SliderVideo[] v, Topic[] t) {
            this.sliderVideos = v;
            this.topics = t;
            notifyDataSetChanged();
        }

        /**
         * Called by SliderCallback; the refresh rebinds every visible row, the slider row
         * included.
         */
        public void setSliderVideos(SliderVideo[] videos) {
            this.sliderVideos = videos;
            notifyDataSetChanged();
        }

        public void setTopics(Topic[] ts) {
            this.topics = ts;
            notifyDataSetChanged();
        }

        /**
         * Builds a new array with the existing topics first and the new page after them. Example:
         * 5 existing plus 5 new gives 10, with the new ones at indices 5 to 9, shown at list
         * positions 7 to 11. An empty page leaves the contents as they were.
         */
        public void appendTopics(Topic[] moreTopics) {
            Topic[] newTopics = new Topic[topics.length + moreTopics.length];
            System.arraycopy(topics, 0, newTopics, 0, topics.length);
            System.arraycopy(moreTopics, 0, newTopics, topics.length, moreTopics.length);
            topics = newTopics;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Example: position 0 gives TYPE_SLIDER, position 1 gives TYPE_COLLECTION, and 2 and
            // above give TYPE_TOPIC. Every value returned must stay below getViewTypeCount.
            return position == 0 ? TYPE_SLIDER : (position == 1 ? TYPE_COLLECTION : TYPE_TOPIC);
        }

        @Override
        public int getViewTypeCount() {
            // Covers the three type constants 0 to 2. ListView sizes its recycling pools from this
            // number, so it must grow if a row type is added.
            return 3;
        }

        @Override
        public int getCount() {
            // Two fixed rows plus one per topic: 5 topics give 7 rows, and the last of them,
            // position 6, shows topics[4].
            return topics == null ? 2 : topics.length + 2;
        }

        @Override
        public Object getItem(int pos) {
            return null;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        /**
         * Inflates a row and builds its holder only when ListView offers no recycled view;
         * otherwise it takes the holder from the view's tag. A second switch then binds data by
         * type. ListView only passes back a convertView of the same view type, so each tag cast
         * matches the holder stored when that view was built.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            SliderHolder sliderHolder = null;
            CollectionHolder collectionHolder = null;
            ItemViewHolder holder = null;

            int type = this.getItemViewType(position);

            if (convertView == null) {
                switch (type) {
                    case TYPE_SLIDER:
                        convertView = inflater.inflate(R.layout.list_item_home_slider, null);
                        ViewPager viewPager = (ViewPager) convertView.findViewById(R.id.slider_view_pager);
                        LinearLayout dotGroup = (LinearLayout) convertView.findViewById(R.id.slider_dot_group);
                        sliderHolder = new SliderHolder();
                        sliderHolder.viewPager = viewPager;
                        sliderHolder.dotGroup = dotGroup;
                        convertView.setTag(sliderHolder);
                        break;
                    case TYPE_TOPIC:
                        convertView = inflater.inflate(R.layout.list_item_home_topics, null);
                        holder = new ItemViewHolder();
                        holder.titleView = (TextView) convertView.findViewById(R.id.topic_title);
                        holder.container = convertView.findViewById(R.id.topic_title_container);
                        holder.subtitleView = (TextView) convertView.findViewById(R.id.short_desc_text_view);
                        holder.playCountView = (TextView) convertView.findViewById(R.id.topic_play_count_text_view);
                        holder.followCountView = (TextView) convertView.findViewById(R.id.topic_follow_count_text_view);
                        holder.videoCountView = (TextView) convertView.findViewById(R.id.topic_video_count_text_view);
                        holder.iconView = (ImageView) convertView.findViewById(R.id.topic_image_view);
                        // 初始化videos的表格视图
                        holder.containers = new ArrayList<>();
                        // The four video cells sit in two pair views, each holding a topic_item1
                        // and a topic_item2. Every per-cell list below is filled in the same
                        // order: item1 then item2 of the first pair, then the same for the second.
                        // One index from 0 to 3 therefore names the same cell in all of the lists.
                        holder.containers.add(convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1));
                        holder.containers.add(convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2));
                        holder.containers.add(convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1));
                        holder.containers.add(convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2));
                        holder.universityNameViews = new ArrayList<>();
                        holder.universityNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1).findViewById(R.id.university_name_text_view));
                        holder.universityNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).findViewById(R.id.university_name_text_view));
                        holder.universityNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1).findViewById(R.id.university_name_text_view));
                        holder.universityNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2).findViewById(R.id.university_name_text_view));
                        holder.videoNameViews = new ArrayList<>();
                        holder.videoNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1).findViewById(R.id.video_name_text));
                        holder.videoNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).findViewById(R.id.video_name_text));
                        holder.videoNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1).findViewById(R.id.video_name_text));
                        holder.videoNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2).findViewById(R.id.video_name_text));
                        holder.playCountViews = new ArrayList<>();
                        holder.playCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1).findViewById(R.id.play_count_text_view));
                        holder.playCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).findViewById(R.id.play_count_text_view));
                        holder.playCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1).findViewById(R.id.play_count_text_view));
                        holder.playCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2).findViewById(R.id.play_count_text_view));
                        holder.iconViews = new ArrayList<>();
                        holder.iconViews.add((ImageView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1).findViewById(R.id.poster_image));
                        holder.iconViews.add((ImageView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).findViewById(R.id.poster_image));
                        holder.iconViews.add((ImageView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1).findViewById(R.id.poster_image));
                        holder.iconViews.add((ImageView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2).findViewById(R.id.poster_image));
                        holder.commentCountViews = new ArrayList<>();
                        holder.commentCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1).findViewById(R.id.comment_count_text_view));
                        holder.commentCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).findViewById(R.id.comment_count_text_view));
                        holder.commentCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1).findViewById(R.id.comment_count_text_view));
                        holder.commentCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2).findViewById(R.id.comment_count_text_view));

                        holder.shortDescViews = new ArrayList<>();
                        holder.shortDescViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1).findViewById(R.id.short_desc_text_view));
                        holder.shortDescViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).findViewById(R.id.short_desc_text_view));
                        holder.shortDescViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1).findViewById(R.id.short_desc_text_view));
                        holder.shortDescViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2).findViewById(R.id.short_desc_text_view));
                        // All of these lookups run once per inflated row and are kept in the tag,
                        // so a recycled row skips them.
                        convertView.setTag(holder);
                        break;
                    case TYPE_COLLECTION:
                        convertView = inflater.inflate(R.layout.list_item_topic_collections, null);
                        collectionHolder = new CollectionHolder();
                        // Ten entry views, all later given the same click listener.
                        collectionHolder.collectionViews = new ArrayList<>();
                        collectionHolder.collectionViews.add(convertView.findViewById(R.id.topic_collection_1));
                        collectionHolder.collectionViews.add(convertView.findViewById(R.id.topic_collection_2));
                        collectionHolder.collectionViews.add(convertView.findViewById(R.id.topic_collection_3));
                        collectionHolder.collectionViews.add(convertView.findViewById(R.id.topic_collection_4));
                        collectionHolder.collectionViews.add(convertView.findViewById(R.id.topic_collection_5));
                        collectionHolder.collectionViews.add(convertView.findViewById(R.id.topic_collection_6));
                        collectionHolder.collectionViews.add(convertView.findViewById(R.id.topic_collection_7));
                        collectionHolder.collectionViews.add(convertView.findViewById(R.id.topic_collection_8));
                        collectionHolder.collectionViews.add(convertView.findViewById(R.id.topic_collection_9));
                        collectionHolder.collectionViews.add(convertView.findViewById(R.id.topic_collection_10));
                        convertView.setTag(collectionHolder);

                }

            } else {
                switch (type) {
                    case TYPE_SLIDER:
                        sliderHolder = (SliderHolder) convertView.getTag();
                        break;
                    case TYPE_TOPIC:
                        holder = (ItemViewHolder) convertView.getTag();
                        break;
                    case TYPE_COLLECTION:
                        collectionHolder = (CollectionHolder) convertView.getTag();
                        break;
                }
            }

            switch (type) {
                case TYPE_SLIDER:
                    ArrayList<String> images = new ArrayList<>();
                    // Until slider data arrives the row stays unbound. After that, every bind of
                    // row 0 rebuilds the slides and dots and returns the pager to its first page.
                    // This includes binds caused by notifyDataSetChanged after topics are
                    // appended.
                    if (sliderVideos != null) {
                        for (SliderVideo sv : sliderVideos) {
                            images.add(sv.mobileImgUrl);
                        }
                        sliderHolder.bind(getContext(), images, new SliderVideoClickListener(this));
                    }
                    break;

                case TYPE_TOPIC:
                    int index = 0;
                    // 前两行是轮播和专题合集
                    Topic topic = topics[position - 2];
                    holder.titleView.setText(topic.name);
                    // One listener instance serves both the title container and the icon, so a tap
                    // on either acts the same way.
                    TopicClickListener topicClickListener = new TopicClickListener(this, topic);
                    holder.container.setOnClickListener(topicClickListener);
                    holder.iconView.setOnClickListener(topicClickListener);
                    holder.subtitleView.setText(topic.shortDesc);
                    holder.playCountView.setText(Integer.toString(topic.playCount));
                    holder.followCountView.setText("关注 " + Integer.toString(topic.followCount));
                    holder.videoCountView.setText("视频 " + Integer.toString(topic.videoCount));
                    Picasso.with(getContext())
                            .load(topic.mobileImgUrl)
                            .placeholder(R.drawable.loading)
                            .centerCrop()
                            .fit()
                            .into(holder.iconView);
                    // Fills cells in order from index 0, at most four. The break at four matches
                    // the four views each per-cell list holds. Example: a topic with six videos
                    // shows videos 0 to 3 and skips the rest.
                    for (Video video : topic.videos) {
                        // Made visible explicitly because a recycled row may have had this cell
                        // hidden while it showed a topic with fewer videos.
                        holder.containers.get(index).setVisibility(View.VISIBLE);
                        holder.videoNameViews.get(index).setText(video.title);
                        holder.universityNameViews.get(index).setText(video.universityName);
                        holder.playCountViews.get(index).setText(Integer.toString(video.playCount));
                        holder.commentCountViews.get(index).setText(Integer.toString(video.commentCount));
                        holder.shortDescViews.get(index).setText(video.shortDesc);
                        // FreeTagTransformation receives the video's isFree flag and the context,
                        // and Picasso applies it to the loaded poster before display.
                        Picasso.with(getContext())
                                .load(video.posterUrl)
                                .placeholder(R.drawable.loading)
                                .centerCrop()
                                .fit()
                                .transform(new FreeTagTransformation(video.isFree, getContext()))
                                .into(holder.iconViews.get(index));
                        holder.containers.get(index).setOnClickListener(new VideoClickListener(this, video, topic));
                        index++;
                        if (index >= 4){
                            break;
                        }
                    }
                    // Hides the cells left unused. Example: two videos fill cells 0 and 1, so
                    // cells 2 and 3 are hidden. INVISIBLE rather than GONE keeps their space, so
                    // the grid keeps its shape.
                    for (; index < 4; index++) {
                        holder.containers.get(index).setVisibility(View.INVISIBLE);
                    }
                    break;

                case TYPE_COLLECTION:
                    // Set on every bind, with a new listener instance attached to all ten entries.
                    collectionHolder.setClickListener(new TopicCollectionClickListener(this));
                    break;

            }
            return convertView;
        }
    }

    /**
     * Caches the ten entry views of the collections row; setClickListener attaches one shared
     * listener to each of them.
     */
    public static class CollectionHolder {
        public ArrayList<View> collectionViews;

        public void setClickListener(View.OnClickListener listener) {
            for (View v : collectionViews) {
                v.setOnClickListener(listener);
            }
        }
    }

    /**
     * Caches the pager and dot container of the slider row. After bind it also holds the page
     * ImageViews in slides and the current page index in selected. The holder itself is passed to
     * BannerPagerAdapter and BannerPageListener.
     */
    public static class SliderHolder {

        public ViewPager viewPager;
        public LinearLayout dotGroup;
        /**
         * Index of the current slide; bind resets it to 0 together with setCurrentItem(0).
         */
        int selected = 0;
        ArrayList<ImageView> slides;
        private SliderListener listener;

        /**
         * Rebuilds everything from the given URLs on each call. Old dots are removed first so that
         * repeated binds of a recycled row do not pile up dots, and slides is replaced by a new
         * list. An empty URL list leaves no pages and no dots.
         */
        public void bind(Context context, ArrayList<String> images, SliderListener listener) {
            this.listener = listener;
            dotGroup.removeAllViews();
            // slides holds the page ImageViews, one per URL; the indicator dots go into dotGroup.
            slides = new ArrayList<>();
            for (String url : images){
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(context)
                        .load(url)
                        .placeholder(R.drawable.loading_bg)
                        .fit()
                        .centerCrop()
                        .into(iv);
                slides.add(iv);
                //init dots
                View dot = new View(context);
                // Every dot starts disabled; after the pager is set up, only the first dot is
                // enabled, matching page 0.
                dot.setBackgroundResource(R.drawable.dot_bg_selector);
                //set size
                int dpWidth = 5;
                // Converts 5 dp to pixels using the screen density, so the dot keeps the same
                // physical size: density 2.0 gives 10 px and 3.0 gives 15 px, and the cast drops
                // any fraction.
                int pxWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpWidth,context.getResources().getDisplayMetrics());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pxWidth,pxWidth);
                //set margin
                layoutParams.leftMargin = 10;
                dot.setEnabled(false);
                // The left margin set above is 10 pixels as given, with no dp conversion like the
                // width gets.
                dot.setLayoutParams(layoutParams);

                dotGroup.addView(dot);
            }

            // Created only after slides is complete, and given this holder and the click listener.
            viewPager.setAdapter(new BannerPagerAdapter(this, listener));
            viewPager.setOnPageChangeListener(new BannerPageListener(this));

            // Covers the empty case, where there is no first dot to enable.
            if (dotGroup.getChildCount() > 0) {
                dotGroup.getChildAt(0).setEnabled(true);
            }
            selected = 0;
            viewPager.setCurrentItem(0);
        }

        /**
         * Receives the index of the slide that was clicked.
         */
        public interface SliderListener {

            void onSlideClicked(int pos);
        }

    }
}
