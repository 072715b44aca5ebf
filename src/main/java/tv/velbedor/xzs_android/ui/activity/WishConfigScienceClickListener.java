/*
 * Selects science as the subject. It marks the science button as selected and the arts button as
 * unselected, then stores "science" with Prefs.setSubject for the activity, so the choice is kept
 * beyond the button images.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.Prefs;

class WishConfigScienceClickListener implements View.OnClickListener {
    final WishConfigActivity activity;

    WishConfigScienceClickListener(WishConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scienceButton.setImageResource(R.drawable.science_selected);
        activity.artsButton.setImageResource(R.drawable.arts_unselected);
        Prefs.setSubject(activity, "science");
    }
}
