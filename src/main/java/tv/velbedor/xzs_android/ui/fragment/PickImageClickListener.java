/*
 * Opens the system image picker for the avatar with request code MeFragment.PICK_IMAGE_REQUEST, so
 * the result goes back to the fragment's onActivityResult. If write storage access is not granted,
 * it first asks for read and write access with request code 1.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {
    final MeFragment.MeAdapter owner;

    PickImageClickListener(MeFragment.MeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int permissionCheck = ActivityCompat.checkSelfPermission(owner.fragment.getActivity(), android.Manifest.permission
                .WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            ActivityCompat.requestPermissions(owner.fragment.getActivity(), PERMISSIONS_STORAGE, 1);
        }
        // requestPermissions does not wait for the user's answer, so the picker opens right away
        // in both cases.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        owner.fragment.startActivityForResult(intent, MeFragment.PICK_IMAGE_REQUEST);
    }
}
