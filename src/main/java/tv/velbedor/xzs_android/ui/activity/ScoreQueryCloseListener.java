/*
 * Closes the score query screen by finishing ScoreQueryActivity when the bound view is clicked.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class ScoreQueryCloseListener implements View.OnClickListener {

    final ScoreQueryActivity activity;

    ScoreQueryCloseListener(ScoreQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
