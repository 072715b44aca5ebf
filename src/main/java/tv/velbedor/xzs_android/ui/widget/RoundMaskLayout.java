/*
 * Clips children to a rounded rectangle with a 3dp radius. Each draw() renders the whole layout
 * into a new offscreen ARGB bitmap. It then draws an alpha mask over that bitmap in CLEAR mode and
 * copies the result to the real canvas. The mask covers only the corner areas outside the rounded
 * rectangle and is rebuilt only when the canvas size changes.
 */
package tv.velbedor.xzs_android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

//遮罩
public class RoundMaskLayout extends FrameLayout {

    private static final float DEFAULT_RADIUS_DP = 3f;
    private float radius;
    private Bitmap maskBitmap;
    private Paint layerPaint;
    private Paint maskPaint;

    public RoundMaskLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public RoundMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public RoundMaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // 3dp converted to pixels for this screen, e.g. 6px at a density of 2.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP, context.getResources().getDisplayMetrics());
        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // ViewGroups skip their own drawing by default; this makes the overridden draw() run.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // A bitmap the full size of the canvas is allocated on every draw.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        super.draw(offscreenCanvas);
        // The mask is built at the canvas size and reused until that size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth() || maskBitmap.getHeight() != canvas.getHeight()) {
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }
        offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);
        canvas.drawBitmap(offscreenBitmap, 0f, 0f, layerPaint);
    }

    private Bitmap createMask(int width, int height) {
        // Fills the whole ALPHA_8 bitmap opaque and then clears the rounded rectangle from it,
        // which leaves opacity only in the four corners beyond the curve.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return mask;
    }
}
