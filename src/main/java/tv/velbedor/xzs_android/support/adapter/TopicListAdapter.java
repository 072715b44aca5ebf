/*
 * Feeds a ListView with topic rows. Each row shows the topic's name, description, counts and
 * image, plus up to four of its videos in a two-by-two grid. Data comes in through setTopics or
 * appendTopics, which both notify the list. getView inflates a row once, caches its views in an
 * ItemViewHolder, and then rebinds recycled rows. Taps are sent to TopicClickListener,
 * TopicImageClickListener and VideoClickListener, which read this adapter's context to start
 * activities.
 */
package tv.velbedor.xzs_android.support.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.Topic;
import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.support.FreeTagTransformation;
import tv.velbedor.xzs_android.support.holder.ItemViewHolder;

public class TopicListAdapter extends BaseAdapter {

    /**
     * Package-private so the click listeners in this package can start activities from it.
     */
    Context context;

    private LayoutInflater inflater;

    public TopicListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the whole list. Passing null leaves an empty list, because getCount treats null as
     * zero.
     */
    public void setTopics(Topic[] models) {
        this.topics = models;
        notifyDataSetChanged();
    }

    /**
     * Needs topics to be non-null already, set through setTopics, since topics.length is read.
     * Example: 3 existing plus 2 new gives a 5-element array with the new topics at indices 3 and
     * 4.
     */
    public void appendTopics(Topic[] models) {
        Topic[] ms = new Topic[topics.length + models.length];
        System.arraycopy(topics, 0, ms, 0, topics.length);
        System.arraycopy(models, 0, ms, topics.length, models.length);
        topics = ms;
        notifyDataSetChanged();
    }

    public Topic[] getTopics() {
        return topics;
    }

    /**
     * Null until setTopics is called.
     */
    private Topic[] topics;

    /**
     * Every row uses the same layout, so any recycled convertView can be rebound.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.length;
    }

    /**
     * Not used to pass data: each listener is handed its Topic or Video directly in getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * The position doubles as the id, so ids change when the array is replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates and caches views only when convertView is null. Every call rebinds text, images,
     * listeners and slot visibility, because a recycled row still holds the previous topic's
     * state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so the list sizes the row using its own default layout
            // parameters.
            convertView = inflater.inflate(R.layout.list_item_home_topics, null);
            holder = new ItemViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.topic_title);
            holder.container = convertView.findViewById(R.id.topic_title_container);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.short_desc_text_view);
            holder.playCountView = (TextView) convertView.findViewById(R.id.topic_play_count_text_view);
            holder.followCountView = (TextView) convertView.findViewById(R.id.topic_follow_count_text_view);
            holder.videoCountView = (TextView) convertView.findViewById(R.id.topic_video_count_text_view);
            holder.iconView = (ImageView) convertView.findViewById(R.id.topic_image_view);
            // All six slot lists share one order: index 0 is twotopic_item1/topic_item1, 1 is
            // twotopic_item1/topic_item2, 2 is twotopic_item2/topic_item1, and 3 is
            // twotopic_item2/topic_item2. Index k in every list refers to the same cell.
            holder.containers = new ArrayList<View>();
            holder.containers.add(convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1));
            holder.containers.add(convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2));
            holder.containers.add(convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1));
            holder.containers.add(convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2));
            holder.universityNameViews = new ArrayList<TextView>();
            holder.universityNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1).findViewById(R.id.university_name_text_view));
            holder.universityNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).findViewById(R.id.university_name_text_view));
            holder.universityNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1).findViewById(R.id.university_name_text_view));
            holder.universityNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2).findViewById(R.id.university_name_text_view));
            holder.videoNameViews = new ArrayList<TextView>();
            holder.videoNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1).findViewById(R.id.video_name_text));
            holder.videoNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).findViewById(R.id.video_name_text));
            holder.videoNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1).findViewById(R.id.video_name_text));
            holder.videoNameViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2).findViewById(R.id.video_name_text));
            holder.playCountViews = new ArrayList<TextView>();
            holder.playCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1).findViewById(R.id.play_count_text_view));
            holder.playCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).findViewById(R.id.play_count_text_view));
            holder.playCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1).findViewById(R.id.play_count_text_view));
            holder.playCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2).findViewById(R.id.play_count_text_view));
            holder.iconViews = new ArrayList<ImageView>();
            holder.iconViews.add((ImageView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1).findViewById(R.id.poster_image));
            holder.iconViews.add((ImageView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).findViewById(R.id.poster_image));
            holder.iconViews.add((ImageView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1).findViewById(R.id.poster_image));
            holder.iconViews.add((ImageView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2).findViewById(R.id.poster_image));
            holder.commentCountViews = new ArrayList<TextView>();
            holder.commentCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1).findViewById(R.id.comment_count_text_view));
            holder.commentCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).findViewById(R.id.comment_count_text_view));
            holder.commentCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1).findViewById(R.id.comment_count_text_view));
            holder.commentCountViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2).findViewById(R.id.comment_count_text_view));
            holder.shortDescViews = new ArrayList<TextView>();
            holder.shortDescViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item1).findViewById(R.id.short_desc_text_view));
            holder.shortDescViews.add((TextView) convertView.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).findViewById(R.id.short_desc_text_view));
            holder.shortDescViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item1).findViewById(R.id.short_desc_text_view));
            holder.shortDescViews.add((TextView) convertView.findViewById(R.id.twotopic_item2).findViewById(R.id.topic_item2).findViewById(R.id.short_desc_text_view));

            // Stores the holder on the row so later recycles skip every findViewById lookup.
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // position is always below getCount, so the index stays within topics.
        final Topic model = topics[position];

        holder.titleView.setText(model.name);
        // Listeners are re-created on each bind rather than in the creation branch, so they
        // capture the topic for this position.
        holder.container.setOnClickListener(new TopicClickListener(this, model));
        holder.iconView.setOnClickListener(new TopicImageClickListener(this, model));
        holder.subtitleView.setText(model.shortDesc);
        holder.playCountView.setText(Integer.toString(model.playCount));
        holder.followCountView.setText("关注 " + Integer.toString(model.followCount));
        holder.videoCountView.setText("视频 " + Integer.toString(model.videoCount));

        // Picasso ties the request to the target view, so a newer load into a recycled view takes
        // the place of the earlier one.
        Picasso.with(context).load(model.mobileImgUrl)
                .placeholder(R.drawable.loading)
                .centerCrop()
                .fit()
                .into(holder.iconView);

        // k is the next free video slot, from 0 to 4. The loop below and the hiding loop after it
        // share it.
        int k = 0;
        // model.videos must be non-null. An empty array skips straight to hiding all four slots.
        for(Video v : model.videos) {
            // Made visible again on each bind, because a recycled row may have had this slot
            // hidden for a topic with fewer videos.
            holder.containers.get(k).setVisibility(View.VISIBLE);
            holder.videoNameViews.get(k).setText(v.title);
            holder.universityNameViews.get(k).setText(v.universityName);
            holder.playCountViews.get(k).setText(Integer.toString(v.playCount));
            holder.commentCountViews.get(k).setText(Integer.toString(v.commentCount));
            holder.shortDescViews.get(k).setText(v.shortDesc);
            // FreeTagTransformation draws the tag only when the video is not free.
            Picasso.with(context).load(v.posterUrl)
                    .placeholder(R.drawable.loading)
                    .centerCrop()
                    .fit()
                    .transform(new FreeTagTransformation(v.isFree, context))
                    .into(holder.iconViews.get(k));

            holder.containers.get(k).setOnClickListener(new VideoClickListener(this, v, model));
            ++k;
            // At most four slots exist. A topic with 6 videos shows only its first four and
            // ignores the rest.
            if (k >= 4) {
                break;
            }
        }

        // hide the remaining video slots
        while (k < 4) {
            // INVISIBLE keeps the cell's space, so the grid keeps its shape. For example, with 2
            // videos, slots 2 and 3 are hidden.
            holder.containers.get(k).setVisibility(View.INVISIBLE);
            ++k;
        }

        return convertView;
    }

}
