/*
 * Swallows search actions and enter presses coming from the topic search box's keyboard.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchTopicsEditorActionListener implements TextView.OnEditorActionListener {

    final SearchTopicsActivity activity;

    SearchTopicsEditorActionListener(SearchTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Consume the search action and the enter key without further handling
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // event is null when the action comes from the keyboard's action button, which is why
            // the key code is read only after the null check. Returning true marks the action
            // handled.
            return true;
        }
        // Any other action falls through to the editor's default handling.
        return false;
    }
}
