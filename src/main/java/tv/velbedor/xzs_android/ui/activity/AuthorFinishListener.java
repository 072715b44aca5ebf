/*
 * Closes AuthorActivity when the clicked view fires, by calling finish() on the activity passed in
 * at construction.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class AuthorFinishListener implements View.OnClickListener
    {

        final AuthorActivity activity;

        AuthorFinishListener(AuthorActivity authoractivity)
        {
            activity = authoractivity;
        }

        @Override
        public void onClick(View view)
        {
            activity.finish();
        }
    }
