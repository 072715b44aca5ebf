/*
 * Picasso target for a video's poster. The loaded bitmap goes into the given ImageView, and that
 * view's drawable then becomes the video view's background through VideoBackgroundRunnable on the
 * UI thread.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class VideoPosterTarget implements com.squareup.picasso.Target {
    final VideoActivity activity;
    final ImageView imageView;

    VideoPosterTarget(VideoActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);

        // The drawable is read back from the ImageView, so the background is the same drawable
        // shown there.
        final Drawable drawable = imageView.getDrawable();

        activity.runOnUiThread(
                new VideoBackgroundRunnable(this, drawable)
        );
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
