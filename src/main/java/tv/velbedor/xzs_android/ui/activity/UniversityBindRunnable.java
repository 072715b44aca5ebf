package tv.velbedor.xzs_android.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;

/**
 * Fills the university header views. It must run on the main thread because it touches views.
 */
class UniversityBindRunnable implements Runnable {
    final UniversityLoadCallback holder;

    UniversityBindRunnable(UniversityLoadCallback owner) {
        holder = owner;
    }

    @Override
    public void run() {
        holder.activity.pagerAdapter.setUniversity(holder.activity.university);

        com.squareup.picasso.Picasso.with(holder.activity.getApplicationContext())
                .load(holder.activity.university.iconUrl)
                .placeholder(R.drawable.loading_bg)
                .fit()
                .centerCrop()
                .into(holder.activity.iconView);

        holder.activity.nameView.setText(holder.activity.university.name);

        // tags may be null, and an empty array adds nothing. Each tag inflates its own item view.
        if (holder.activity.university.tags != null) {
            for (String tag : holder.activity.university.tags) {
                RelativeLayout wrapper;

                wrapper = (RelativeLayout) holder.activity.getLayoutInflater().inflate(R.layout.item_university_tag, null);

                TextView textView = (TextView) wrapper.findViewById(R.id.tag_text_view);

                textView.setText(tag);

                holder.activity.tagsContainer.addView(wrapper);
            }
        }

        holder.activity.pendingId = holder.activity.university.topicId;

        // A null topicId hides the video container. Any non-null id shows it.
        if (holder.activity.pendingId == null) {
            holder.activity.hasVideoContainer.setVisibility(View.GONE);
        } else {
            holder.activity.hasVideoContainer.setVisibility(View.VISIBLE);
        }
    }
}
