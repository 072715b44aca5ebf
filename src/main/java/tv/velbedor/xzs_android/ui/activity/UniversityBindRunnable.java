/*
 * Fills the university detail screen once its data has arrived: pager content, icon, name, one
 * inflated view per tag, and the topic id that decides whether the video section shows. It reads
 * the university that the load callback stored on the activity, and it must run on the UI thread.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;

class UniversityBindRunnable implements Runnable {
    final UniversityLoadCallback callback;

    UniversityBindRunnable(UniversityLoadCallback owner) {
        callback = owner;
    }

    @Override
    public void run() {
        callback.activity.pagerAdapter.setUniversity(callback.activity.university);

        com.squareup.picasso.Picasso.with(callback.activity.getApplicationContext())
                .load(callback.activity.university.iconUrl)
                .placeholder(R.drawable.loading_bg)
                .fit()
                .centerCrop()
                .into(callback.activity.iconView);

        callback.activity.nameView.setText(callback.activity.university.name);

        // A null tags array adds no tag views. Otherwise each tag appends a new view to
        // tagsContainer.
        if (callback.activity.university.tags != null) {
            for (String tag : callback.activity.university.tags) {
                RelativeLayout wrapper;

                wrapper = (RelativeLayout) callback.activity.getLayoutInflater().inflate(R.layout.item_university_tag, null);

                TextView textView = (TextView) wrapper.findViewById(R.id.tag_text_view);

                textView.setText(tag);

                callback.activity.tagsContainer.addView(wrapper);
            }
        }

        // topicId is kept on the activity so the topic button can read it later. A null id hides
        // the video container.
        callback.activity.topicId = callback.activity.university.topicId;

        if (callback.activity.topicId == null) {
            callback.activity.hasVideoContainer.setVisibility(View.GONE);
        } else {
            callback.activity.hasVideoContainer.setVisibility(View.VISIBLE);
        }
    }
}
