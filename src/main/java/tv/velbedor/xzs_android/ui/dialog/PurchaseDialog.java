/*
 * Shows a full-width dialog at the bottom of the screen with two payment choices for a plan.
 * onAttach takes the host activity as listener when it implements PurchaseListener. setPlanId
 * stores the plan, and the two click listeners read both fields to report the choice. A tap before
 * setPlanId reports a null plan. onDismiss drops the listener.
 */
package tv.velbedor.xzs_android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.WindowManager;

import tv.velbedor.xzs_android.R;

/**
 * A dialog helps user to choose payment.
 */
public class PurchaseDialog extends DialogFragment {

    Dialog dialog;
    /**
     * Passed unchanged to the chosen payment callback. It is set only through setPlanId.
     */
    String planId;

    PurchaseListener listener;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.default_dialog);
            dialog.setContentView(R.layout.dialog_purchase);

            // Unlike the share dialog, a tap outside dismisses this one.
            dialog.setCanceledOnTouchOutside(true);

            dialog.getWindow().setGravity(Gravity.BOTTOM);

            // Copying the current window attributes first keeps settings such as the bottom
            // gravity while width and height are overridden.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);

            dialog.findViewById(R.id.alipay_container).setOnClickListener(new AlipayClickListener(this));
            dialog.findViewById(R.id.wxpay_container).setOnClickListener(new WxPayClickListener(this));
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After dismissal the listener returns only through a later onAttach.
        this.listener = null;
        System.gc();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that doesn't implement PurchaseListener leaves the listener null.
        if (activity instanceof PurchaseListener) {
            listener = (PurchaseListener) activity;
        }
    }

    public interface PurchaseListener {
        /**
         * 选择微信支付
         * @param planId the plan, such as v2_298
         */
        void onWxPaySelected(String planId);

        /**
         * 选择支付宝支付
         * @param planId the plan, such as v2_298
         */
        void onAlipaySelected(String planId);
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

}
