/*
 * Opens the comment input panel for a user with a stored token, shows the keyboard and installs a
 * CommentInputCloseClickListener on the panel so that a tap on it closes it again. Without a
 * token, only the login prompt snackbar appears.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.Prefs;

class CommentInputOpenClickListener implements View.OnClickListener {
    final VideoActivity.VideoDetailAdapter adapter;

    CommentInputOpenClickListener(VideoActivity.VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (Prefs.getToken(adapter.context) != null) {
            // The panel and edit text are looked up from the root view, so any clicked view in the
            // same window can open them.
            v.getRootView().findViewById(R.id.comment_view).setVisibility(View.VISIBLE);
            v.getRootView().findViewById(R.id.comment_view).setOnClickListener(new CommentInputCloseClickListener(this));
            // The edit text gets focus first, so showSoftInput has a focused target for the
            // keyboard.
            v.getRootView().findViewById(R.id.comment_edit_text).requestFocus();
            ((InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v.getRootView().findViewById(R.id.comment_edit_text), InputMethodManager.SHOW_FORCED);
        } else {
            adapter.activity.showSnackbar("请先登录", false);
        }
    }
}
