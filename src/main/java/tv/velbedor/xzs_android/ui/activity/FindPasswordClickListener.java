/*
 * Opens the find-password screen when its view is clicked, building the intent from the
 * application context and starting it from LoginActivity.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;

class FindPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    FindPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), FindPasswordActivity.class);
        activity.startActivity(intent);
    }
}
