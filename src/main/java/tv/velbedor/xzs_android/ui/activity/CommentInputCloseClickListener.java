/*
 * Closes the comment input panel that CommentInputOpenClickListener opened, when the panel itself
 * is tapped: it hides the soft keyboard, clears the edit text's focus and hides the panel.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tv.velbedor.xzs_android.R;

class CommentInputCloseClickListener implements View.OnClickListener {
    final CommentInputOpenClickListener parent;

    CommentInputCloseClickListener(CommentInputOpenClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View commentView) {
        // With no focused view there is no window token to hide the keyboard from, so the tap is
        // ignored and the panel stays open.
        if (parent.adapter.activity.getCurrentFocus() != null) {
            ((InputMethodManager) parent.adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(parent.adapter.activity.getCurrentFocus().getWindowToken(), 0);
            commentView.findViewById(R.id.comment_edit_text).clearFocus();
            commentView.setVisibility(View.GONE);
        }
    }
}
