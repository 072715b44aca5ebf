/*
 * Touch handler for the search screen's root view that hides the soft keyboard whenever some view
 * has focus.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchTouchListener implements View.OnTouchListener {
    final SearchFragment owner;

    SearchTouchListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // true is returned only when hideSoftInputFromWindow reports that it hid the keyboard.
        // That consumes the touch, so the root view's own click handling does not run for it;
        // false lets the touch go on.
        boolean result = false;
        if (owner.getActivity().getCurrentFocus() != null) {
            result = ((InputMethodManager) owner.getContext().getSystemService
                    (Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(owner.getActivity()
                            .getCurrentFocus().getWindowToken(), 0);
        }
        return result;
    }
}
