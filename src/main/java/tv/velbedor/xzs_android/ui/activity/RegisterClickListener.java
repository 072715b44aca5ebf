/*
 * Opens the registration screen when its view is clicked, building the intent from the application
 * context and starting it from LoginActivity.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), RegisterActivity.class);
        activity.startActivity(intent);
    }
}
