/*
 * A Picasso transformation that stamps a tag image onto the top-right of a video poster when the
 * video is not free. Free posters are returned unchanged.
 */
package tv.velbedor.xzs_android.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

import tv.velbedor.xzs_android.support.api.BitmapLoader;
import tv.velbedor.xzs_android.support.api.DensityUtils;

public class FreeTagTransformation implements Transformation {

    private boolean isFree;
    private Context context;
    /**
     * Loaded once, when the object is constructed. Each adapter bind creates a new instance, so
     * the load runs for every bind.
     */
    private Bitmap tagBitmap;

    public FreeTagTransformation(boolean isFree, Context context) {
        this.isFree = isFree;
        this.context = context;
        tagBitmap = BitmapLoader.getVipBitmap(context);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (!isFree) {
            // Draws onto a mutable copy, since Android's Canvas throws on an immutable bitmap;
            // Picasso wants the source recycled when another bitmap is returned.
            Bitmap copy = source.copy(Bitmap.Config.ARGB_8888, true);
            source.recycle();
            source = copy;
            Canvas canvas = new Canvas(source);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // The tag's left edge sits 60 dp in from the right edge. For example, on a 720-px-wide
            // bitmap where dpToPx returns 120, the tag starts at x 600.
            float left = canvas.getWidth() - DensityUtils.dpToPx(60.0F, context);
            int top = 0;
					/* tagBitmap为标签图片 */
            canvas.drawBitmap(tagBitmap, left, top, paint);
        }
        // This is either the original source (free video) or the tagged copy.
        return source;
    }

    @Override
    public String key() {
        return "freeTag()";
    }
}
