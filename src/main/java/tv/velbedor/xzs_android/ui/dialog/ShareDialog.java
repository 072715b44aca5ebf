/*
 * Shows a centred dialog asking the user to share, with share and cancel buttons that report to a
 * ShareListener. The listener is the host activity when it implements that interface. Outside taps
 * don't close it. Each button calls the listener and then dismisses, but only while a listener is
 * set. The Dialog is built once per fragment instance and returned again on later calls.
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

public class ShareDialog extends DialogFragment {

    Dialog dialog;
    ShareListener listener;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.default_dialog);
            dialog.setContentView(R.layout.dialog_require_share);

            dialog.setCanceledOnTouchOutside(false);

            dialog.getWindow().setGravity(Gravity.CENTER);

            dialog.findViewById(R.id.share_button).setOnClickListener(new ShareClickListener(this));
            dialog.findViewById(R.id.cancel_button).setOnClickListener(new CancelClickListener(this));
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // From here on, button taps do nothing until onAttach sets a listener again.
        this.listener = null;
        System.gc();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ShareListener) {
            listener = (ShareListener) activity;
        }
    }

    public interface ShareListener {
        /**
         * 点击分享
         */
        void onShareClicked();

        /**
         * 完成动作
         */
        void finish();
    }


}
