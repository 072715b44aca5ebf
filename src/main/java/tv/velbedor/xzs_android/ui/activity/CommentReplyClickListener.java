/*
 * Starts a reply to one comment. For a user with a stored token, it opens the comment panel,
 * prefills an @mention of the commentator, puts the cursor at the end and shows the keyboard. It
 * installs CommentReplyCloseClickListener so that a tap on the panel closes it. Without a token,
 * only the login prompt snackbar appears.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.VideoComment;
import tv.velbedor.xzs_android.support.api.Prefs;

class CommentReplyClickListener implements View.OnClickListener {
    final VideoActivity.VideoDetailAdapter adapter;
    final VideoComment comment;

    CommentReplyClickListener(VideoActivity.VideoDetailAdapter adapter, VideoComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (Prefs.getToken(adapter.context) != null) {
            // For a commentator named alice the text is "@alice " with 7 characters, and
            // setSelection(7) below leaves the cursor after the space, ready for typing.
            String reply = "@" + comment.commentator.username + " ";
            v.getRootView().findViewById(R.id.comment_view).setVisibility(View.VISIBLE);
            ((EditText) v.getRootView().findViewById(R.id.comment_edit_text)).setText(reply);
            ((EditText) v.getRootView().findViewById(R.id.comment_edit_text)).setSelection(reply.length());
            // This replaces any close listener set earlier by CommentInputOpenClickListener.
            v.getRootView().findViewById(R.id.comment_view).setOnClickListener(new CommentReplyCloseClickListener(this));
            v.getRootView().findViewById(R.id.comment_edit_text).requestFocus();
            ((InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v.getRootView().findViewById(R.id.comment_edit_text), InputMethodManager.SHOW_FORCED);
        } else {
            adapter.activity.showSnackbar("请先登录", false);
        }
    }
}
