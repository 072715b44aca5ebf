/*
 * Starts the system picker so the user can choose an image for feedback.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

class FeedbackPickImageListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackPickImageListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the write permission is checked. If it is missing, read and write are both
        // requested with request code 1. The picker still starts at once, without waiting for the
        // user's answer.
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(activity.host, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            android.support.v4.app.ActivityCompat.requestPermissions(activity.host, perms, 1);
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The chosen image comes back to FeedbackActivity under REQUEST_PICK_IMAGE.
        activity.startActivityForResult(intent, FeedbackActivity.REQUEST_PICK_IMAGE);
    }
}
