/*
 * Closes the comment panel after a reply was started. It works like
 * CommentInputCloseClickListener: it hides the keyboard, clears the edit text's focus and hides
 * the panel.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tv.velbedor.xzs_android.R;

class CommentReplyCloseClickListener implements View.OnClickListener {
    final CommentReplyClickListener parent;

    CommentReplyCloseClickListener(CommentReplyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View commentView) {
        // Without a focused view the tap does nothing, and the panel and its prefilled text stay
        // as they are.
        if (parent.adapter.activity.getCurrentFocus() != null) {
            ((InputMethodManager) parent.adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(parent.adapter.activity.getCurrentFocus().getWindowToken(), 0);
            commentView.findViewById(R.id.comment_edit_text).clearFocus();
            commentView.setVisibility(View.GONE);
        }
    }
}
