/*
 * Sends a comment when the user submits the comment field. It clears the text, hides the keyboard
 * and the comment bar, shows loading, and posts the comment with the saved token and the
 * activity's videoId. VideoCommentPostCallback handles the reply, and returning true marks the
 * editor action as consumed.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import retrofit2.Call;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

class VideoCommentEditorActionListener implements TextView.OnEditorActionListener {
    final VideoActivity activity;

    VideoCommentEditorActionListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // Done and the labelled key's action id need no event; a key event is read only when
        // there is one.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == KeyEvent.KEYCODE_ENTER
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // The text is read before the field is cleared. An empty field is still sent as an
            // empty comment.
            String comment = v.getText().toString();

            // Clean up editor bar.
            v.setText("");

            // Hide keyboard.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
            );

            // getCurrentFocus is null when no view has focus, and the keyboard is then left as it
            // is.
            if (activity.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }

            activity.findViewById(R.id.comment_edit_text).clearFocus();
            activity.findViewById(R.id.comment_view).setVisibility(View.GONE);

            // Show loading indicator.
            activity.showLoading();

            Call<APIResult<Object>> call = ApiClient.getApi().postVideoComment(
                    Prefs.getToken(activity.getApplicationContext()),
                    activity.videoId,
                    comment
            );

            // The request runs asynchronously, so this method returns before any reply arrives.
            call.enqueue(new VideoCommentPostCallback(this));

            handled = true;
        }

        // Returning false for other actions lets the editor apply its default handling.
        return handled;
    }
}
