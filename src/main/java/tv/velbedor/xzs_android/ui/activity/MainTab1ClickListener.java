/*
 * Switches MainActivity to tab index 1 when the attached view is clicked; the index is fixed in
 * this class.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class MainTab1ClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainTab1ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
    }
}
