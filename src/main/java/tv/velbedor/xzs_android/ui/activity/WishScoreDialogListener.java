package tv.velbedor.xzs_android.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import tv.velbedor.xzs_android.support.api.Prefs;

/**
 * Checks the score typed in a dialog; a valid score is saved through Prefs and shown on the config
 * screen.
 */
class WishScoreDialogListener implements DialogInterface.OnClickListener {
    final WishConfigActivity activity;
    final EditText text;

    WishScoreDialogListener(WishConfigActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Empty input and out-of-range input both show the same prompt.
        if (text.getText().toString().length()>0){
            Integer score=Integer.parseInt(text.getText().toString());
            // The range is 300 inclusive to 750 exclusive: 300 is saved, 749 is saved, 750 is
            // rejected.
            if (score>=300&&score<750){
                Prefs.setScore(activity.activity, score);
                activity.scoreText.setText(score+"");
            }else {
                activity.showSnackbar("请输入合理的分数", false);
            }
        }else {
            activity.showSnackbar("请输入合理的分数", false);
        }
    }
}
