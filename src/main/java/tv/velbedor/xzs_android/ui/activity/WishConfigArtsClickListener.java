package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.Prefs;

/**
 * Selects the arts subject: it swaps the two button images to show arts chosen and saves "arts"
 * through Prefs.
 */
class WishConfigArtsClickListener implements View.OnClickListener {

    final WishConfigActivity activity;

    WishConfigArtsClickListener(WishConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.scienceButton.setImageResource(R.drawable.science_unselected);
        activity.artsButton.setImageResource(R.drawable.arts_selected);
        Prefs.setSubject(activity, "arts");
    }
}
