/*
 * Shows one shared loading dialog with three rotating views and an animated text view. showLoading
 * and hideLoading act on a single static fragment, a static showing flag and the fragment tag
 * "loading", so repeated calls don't add it twice or dismiss it when absent. onCreateDialog builds
 * the dialog and animations once and caches them. onStart attaches the animations and starts the
 * text, and onStop resets and detaches them. onDismiss drops the cached dialog, so the next show
 * builds a fresh one.
 */
package tv.velbedor.xzs_android.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.ui.widget.GraduallyTextView;

/**
 * A simple dialog that shows a loading animation.
 */
public class LoadingDialog extends DialogFragment {

    /**
     * A single fragment is shared by every caller, whichever FragmentManager it is shown in.
     */
    private static LoadingDialog instance = new LoadingDialog();
    /**
     * show only queues a fragment transaction, so findFragmentByTag and isAdded can still report
     * nothing right afterwards. This flag blocks a second show during that window.
     */
    private static boolean showing = false;

    Dialog dialog;

    Animation mouseAnimation;
    Animation eyeLeftAnimation;
    Animation eyeRightAnimation;

    View mouseView;
    View eyeLeftView;
    View eyeRightView;

    GraduallyTextView graduallyTextView;

    public static void showLoading(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag("loading") == null && !instance.isAdded() && !showing) {
            instance.show(fragmentManager, "loading");
            showing = true;
        }
    }
    public static void hideLoading(FragmentManager fragmentManager) {
        // Dismisses only when the tagged fragment is present, attached and flagged as showing;
        // otherwise the call does nothing.
        if (fragmentManager.findFragmentByTag("loading") != null && instance.isAdded() && showing) {
            instance.dismiss();
            showing = false;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is null on first use and after onDismiss, so views and animations are rebuilt
        // only then and reused otherwise.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.default_dialog);
            dialog.setContentView(R.layout.loading_main);

            // Outside taps don't close it. Any other dismissal still reaches onDismiss, which
            // clears the showing flag.
            dialog.setCanceledOnTouchOutside(false);

            dialog.getWindow().setGravity(Gravity.CENTER);

            /*作为旋转动画参照对象的自身中心点*/
            int pivotType = Animation.RELATIVE_TO_SELF;
            /*作为旋转动画参照对象的自身x轴的坐标*/
            float pivotXValue = 0.5f;
            /*作为旋转动画参照对象的自身y轴的坐标*/
            float pivotYValue = 0.5f;

            // Rotating from 360 to 0 degrees turns the view counter-clockwise about its own centre
            // (0.5, 0.5 of its size), one full turn per 2000 ms, repeating without end.
            mouseAnimation = new RotateAnimation(
                    360, 0, pivotType, pivotXValue, pivotType, pivotYValue);
            mouseAnimation.setRepeatCount(Animation.INFINITE);
            mouseAnimation.setDuration(2 * 1000);
            eyeLeftAnimation = new RotateAnimation(
                    360, 0, pivotType, pivotXValue, pivotType, pivotYValue);
            eyeLeftAnimation.setRepeatCount(Animation.INFINITE);
            eyeLeftAnimation.setDuration(2 * 1000);
            eyeRightAnimation = new RotateAnimation(
                    360, 0, pivotType, pivotXValue, pivotType, pivotYValue);
            eyeRightAnimation.setRepeatCount(Animation.INFINITE);
            eyeRightAnimation.setDuration(2 * 1000);

            // A linear interpolator keeps the speed constant, so the spin does not ease in and out
            // at each repeat.
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            mouseAnimation.setInterpolator(linearInterpolator);
            eyeLeftAnimation.setInterpolator(linearInterpolator);
            eyeRightAnimation.setInterpolator(linearInterpolator);

            // The views are looked up through the window's decor view after setContentView, so
            // they exist at this point.
            final View decorView = dialog.getWindow().getDecorView();

            mouseView = decorView.findViewById(R.id.mouse);
            eyeLeftView = decorView.findViewById(R.id.eye_left);
            eyeRightView = decorView.findViewById(R.id.eye_right);
            graduallyTextView = (GraduallyTextView) decorView.findViewById(R.id.graduallyTextView);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching the animations here rather than at creation restarts the spin each time the
        // fragment starts.
        mouseView.setAnimation(mouseAnimation);
        eyeLeftView.setAnimation(eyeLeftAnimation);
        eyeRightView.setAnimation(eyeRightAnimation);

        graduallyTextView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting before clearing means the next onStart begins again from 360 degrees.
        mouseAnimation.reset();
        eyeLeftAnimation.reset();
        eyeRightAnimation.reset();

        mouseView.clearAnimation();
        eyeLeftView.clearAnimation();
        eyeRightView.clearAnimation();

        graduallyTextView.reset();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the cached dialog makes the next onCreateDialog rebuild everything, and
        // clearing the flag lets showLoading work again after any kind of dismissal.
        this.dialog = null;
        showing = false;
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These view fields are filled again only when onCreateDialog rebuilds, which needs dialog
        // to be null.
        mouseView = null;
        eyeLeftView = null;
        eyeRightView = null;
        graduallyTextView = null;
        System.gc();
    }

}
