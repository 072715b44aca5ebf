/*
 * Handles the university search button the same way the major search is handled. It hides the
 * keyboard if a view has focus. Then, only when canSearch passes, it opens UniversitiesActivity
 * with the score and the by-score flag.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tv.velbedor.xzs_android.ui.activity.UniversitiesActivity;

class UniversitySearchClickListener implements View.OnClickListener {
    final SearchFragment owner;

    UniversitySearchClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs the focused view's window token, so this is skipped when
        // nothing has focus.
        if (owner.getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(owner.getActivity().getCurrentFocus().getWindowToken(),
                    0);
        }
        if (owner.canSearch()) {
            Intent intent = new Intent(owner.getContext(), UniversitiesActivity.class);
            // The extra keys are the same as in the major search, so both result screens receive
            // the same inputs.
            intent.putExtra("score", owner.getScore());
            intent.putExtra("searched_by_score", true);
            owner.startActivity(intent);
        }
    }
}
