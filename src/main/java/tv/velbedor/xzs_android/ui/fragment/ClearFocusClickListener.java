/*
 * Click handler for the search screen's root view; it takes focus off the score field, so tapping
 * the background ends editing.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.view.View;

class ClearFocusClickListener implements View.OnClickListener {
    final SearchFragment owner;

    ClearFocusClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.scoreEdit.clearFocus();
    }
}
