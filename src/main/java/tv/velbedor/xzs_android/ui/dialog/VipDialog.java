/*
 * Shows a centred dialog asking for payment, with one pay button that reports to a VipListener and
 * then dismisses. The listener is the host activity when it implements that interface. A tap
 * outside closes it. The Dialog is built once per fragment instance and reused, while the listener
 * is cleared on each dismissal.
 */
package tv.velbedor.xzs_android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;

import tv.velbedor.xzs_android.R;

public class VipDialog extends DialogFragment {

    Dialog dialog;
    VipListener listener;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.default_dialog);
            dialog.setContentView(R.layout.dialog_require_vip);

            dialog.setCanceledOnTouchOutside(true);

            dialog.getWindow().setGravity(Gravity.CENTER);

            dialog.findViewById(R.id.pay_button).setOnClickListener(new PayClickListener(this));
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        this.listener = null;
        System.gc();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity without VipListener leaves the listener null, so the pay button does
        // nothing.
        if (activity instanceof VipListener) {
            listener = (VipListener) activity;
        }
    }

    public interface VipListener {
        /**
         * 请求付款
         */
        void onPayRequested();
    }


}
