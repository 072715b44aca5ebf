/*
 * Feeds a ListView with video rows showing a poster, a combined description and title, the
 * university name, the play count and the comment count. The whole array is replaced through
 * setVideos. Rows are inflated once and their views cached in a DetailHolder for reuse. Posters go
 * through FreeTagTransformation, so non-free videos get the tag overlay.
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

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.support.FreeTagTransformation;
import tv.velbedor.xzs_android.support.holder.DetailHolder;

public class VideoListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    public VideoListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list. Passing null shows an empty list, because getCount returns zero for null.
     */
    public void setVideos(Video[] models) {
        this.videos = models;
        notifyDataSetChanged();
    }

    public Video[] getVideos() {
        return videos;
    }

    private Video[] videos;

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
        return videos == null ? 0 : videos.length;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailHolder detailHolder;
        // On first inflation the views are cached. On reuse the holder comes from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_video, null);

            detailHolder = new DetailHolder();
            detailHolder.imageView = (ImageView) convertView.findViewById(R.id.poster_image_view);
            // The field named titleView holds the view with id short_desc_text_view. Below, that
            // view receives the combined text.
            detailHolder.titleView = (TextView) convertView.findViewById(R.id.short_desc_text_view);
            detailHolder.subtitleView = (TextView) convertView.findViewById(R.id.university_name_text_view);
            detailHolder.playCountView = (TextView) convertView.findViewById(R.id.play_count_text_view);
            detailHolder.commentCountView = (TextView) convertView.findViewById(R.id.comment_count_text_view);

            convertView.setTag(detailHolder);
        } else {
            detailHolder = (DetailHolder) convertView.getTag();
        }

        // Each bind starts a new load, which takes the place of any earlier request for this
        // recycled image view.
        Picasso.with(context).load(videos[position].posterUrl)
                .placeholder(R.drawable.loading)
                .fit()
                .centerCrop().transform(new FreeTagTransformation(videos[position].isFree, context))
                .into(detailHolder.imageView);
        // Shows the short description, then a space, then the title. For example, "Intro" and
        // "Lesson 1" give "Intro Lesson 1".
        detailHolder.titleView.setText(videos[position].shortDesc + " " + videos[position].title);
        detailHolder.subtitleView.setText(videos[position].universityName);
        detailHolder.playCountView.setText(Integer.toString(videos[position].playCount));
        detailHolder.commentCountView.setText(Integer.toString(videos[position].commentCount));
        return convertView;
    }

}
