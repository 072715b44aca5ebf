/*
 * Binds a freshly loaded video to the screen on the UI thread. A video the user can't see gets a
 * locked poster that opens the payment page on click. A visible video hides the poster, and only
 * when autoPlay is set does it get its path, title and poster background loaded. Both paths then
 * set the toolbar title and give the video to the adapter.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import tv.velbedor.xzs_android.R;

class VideoBindRunnable implements Runnable {
    final VideoLoadCallback callback;

    VideoBindRunnable(VideoLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Hide loading indicator.
        callback.activity.hideLoading();

        if (!callback.activity.video.userCanSee) {
            com.squareup.picasso.Picasso.with(callback.activity)
                    .load(R.drawable.video_locked)
                    .placeholder(R.drawable.loading)
                    .centerCrop()
                    .fit()
                    .into(callback.activity.posterImageView);

            // Setup click listener.
            callback.activity.posterImageView.setOnClickListener(new VideoLockClickListener(this));
        } else {
            // Reset posterImageView and hide it.
            com.squareup.picasso.Picasso.with(callback.activity)
                    .load(R.drawable.loading)
                    .placeholder(R.drawable.loading)
                    .centerCrop()
                    .fit()
                    .into(callback.activity.posterImageView);

            // Clearing the listener stops a lock listener set by an earlier bind from firing on
            // the hidden poster.
            callback.activity.posterImageView.setOnClickListener(null);
            callback.activity.posterImageView.setVisibility(View.GONE);

            // Without autoPlay the path is set to an empty string, so nothing plays until
            // something else sets a real path.
            if (callback.activity.autoPlay) {
                // Set video path and title.
                callback.activity.videoView.setVideoPath(callback.activity.video.url);
                callback.activity.mediaController.setTitle(callback.activity.video.title);

                // Load poster image.
                com.squareup.picasso.Picasso.with(callback.activity)
                        .load(callback.activity.video.posterUrl)
                        .into(callback.activity.posterTarget);
            } else {
                // Clear video path.
                callback.activity.videoView.setVideoPath("");
            }
        }

        // Update toolbar.
        callback.activity.getSupportActionBar().setTitle(callback.activity.video.title);

        // Bind the video to the adapter.
        callback.activity.adapter.setVideo(callback.activity.video);
    }
}
