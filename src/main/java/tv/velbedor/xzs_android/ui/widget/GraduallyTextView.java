/*
 * Shows an EditText's text one character at a time, in a loop. start() saves the text, clears what
 * the EditText itself would draw, and runs an endless 0-to-100 animator whose listener writes
 * progress and invalidates. onDraw then paints the saved copy: opaque up to the current character,
 * with that character fading in. reset() stops the animator and restores text and hint. Between
 * start() and reset(), the animator pauses while the view is detached or not visible.
 */
package tv.velbedor.xzs_android.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;

/**
 * 字体逐渐显示
 */
public class GraduallyTextView extends EditText {
    private int duration = 2000;
    private float startX;
    private int baseline = 0;
    private ValueAnimator animator;
    /**
     * True when idle; start() clears it, and while it is true onDraw adds nothing and a second
     * start() is not blocked.
     */
    private boolean ready = true;
    private boolean animating;
    /**
     * Progress units per character, 100 divided by the text length: 25 for four characters.
     */
    private float charStep;
    private Paint paint;
    private int textLength;
    private CharSequence text;
    private CharSequence hint;
    float progress;

    public GraduallyTextView(Context context) {
        super(context);
        init();
    }

    public GraduallyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GraduallyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        setBackground(null);
        setCursorVisible(false);
        setFocusable(false);
        setEnabled(false);
        setFocusableInTouchMode(false);

        // Loops from 0 to 100 forever, over duration (setDuration sets it again later).
        animator = ValueAnimator.ofFloat(0, 100)
                .setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new GraduallyTextUpdateListener(this));
    }

    public void start() {
        if (!ready) {
            return;
        }
        textLength = getText().length();
        if (TextUtils.isEmpty(getText().toString())) {
            return;
        }
        animating = true;
        ready = false;
        text = getText();
        // Draw origin in pixels: text scale X times 10, which is 10 at the default scale of 1,
        // with a fixed baseline of 88 rather than the view's own.
        startX = getTextScaleX() * 10;
        baseline = 88;
        paint.setColor(getCurrentTextColor());
        paint.setTextSize(getTextSize());
        // Holds the current width so that clearing the text below cannot shrink a wrap-content
        // view.
        setMinWidth(getWidth());
        // Clears the text and hint so the EditText stops drawing them. onDraw paints the saved
        // copy instead, and reset() puts both back.
        setText("");
        hint = getHint();
        setHint("");
        animator.start();
        charStep = 100f / textLength;
    }

    public void reset() {
        animating = false;
        animator.end();
        animator.cancel();
        ready = true;
        setText(text);
        if (hint != null) setHint(hint);
    }

    public void setDuration(int duration) {
        this.duration = duration;
        animator.setDuration(duration);
    }

    /** A running animation holds this view; it pauses while the view is off the window. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animating) animator.pause();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) animator.resume();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!animating) {
            return;
        }
        if (visibility == VISIBLE) {
            animator.resume();
        } else {
            animator.pause();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready) return;

        paint.setAlpha(255);
        // Four characters, charStep 25, progress 60: 60/25 = 2.4, so the first two characters draw
        // opaque and the third draws at alpha 255*10/25 = 102.
        if (progress / charStep >= 1) {

            canvas.drawText(String.valueOf(text), 0, (int) (progress / charStep), startX, baseline, paint);
        }
        paint.setAlpha((int) (255 * ((progress % charStep) / charStep)));
        int c = (int) (progress / charStep);
        // At progress 100 the index equals textLength, and this guard keeps charAt in range.
        if (c < textLength) {
            // The fading character is placed after the measured width of the characters before it,
            // measured with the view's own text paint.
            canvas.drawText(String.valueOf(text.charAt(c)), 0, 1, startX + getPaint().measureText(text.subSequence(0, c).toString()), baseline, paint);
        }
    }
}
