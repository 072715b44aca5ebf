package tv.velbedor.xzs_android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import tv.velbedor.xzs_android.R;

/**
 * Sends feedback text, with an optional picked image that is uploaded first.
 */
public class FeedbackActivity extends BaseActivity {

    static final int REQUEST_PICK_IMAGE = 1;

    /**
     * The activity that asks for the storage permission.
     */
    Activity host;
    String imagePath;
    EditText contentEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        host = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FeedbackFinishListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("意见反馈");

        contentEditText = (EditText) findViewById(R.id.content_edit_text);
        findViewById(R.id.pick_image_button).setOnClickListener(new FeedbackPickImageListener(this));
        findViewById(R.id.submit_button).setOnClickListener(new FeedbackSubmitListener(this));
    }

    /**
     * The picked content URI is resolved to a file path through the media store DATA column, or
     * taken from the URI itself when the resolver returns no cursor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePath, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                cursor.close();
            } else {
                imagePath = uri.getPath();
            }
        }
    }
}
