/*
 * Copies each animated value (0 to 100) into the view's progress field and requests a redraw, so
 * onDraw reveals that much of the text.
 */
package tv.velbedor.xzs_android.ui.widget;

import android.animation.ValueAnimator;

class GraduallyTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GraduallyTextView view;

    GraduallyTextUpdateListener(GraduallyTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.progress = (Float) animation.getAnimatedValue();
        this.view.invalidate();
    }
}
