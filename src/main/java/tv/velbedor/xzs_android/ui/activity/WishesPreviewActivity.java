/*
 * Shows a preview image and title from the starting intent and, as a VipDialog.VipListener, sends
 * the user on to payment. onPayRequested starts PaymentActivity for a result, and a successful
 * payment closes this screen.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.ui.dialog.VipDialog;

public class WishesPreviewActivity extends BaseActivity implements VipDialog.VipListener {

    /**
     * Request code that tags the PaymentActivity launch, so onActivityResult can tell its reply
     * apart from others.
     */
    static final int REQUEST_PAYMENT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishes_preview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new WishesPreviewFinishListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        // Without an "image_res" extra the default preview drawable is used.
        int imageResId = getIntent().getIntExtra("image_res", R.drawable.monizhiyuanfenxi);
        ((ImageView) findViewById(R.id.image_view)).setImageResource(imageResId);
        findViewById(R.id.enter_button).setOnClickListener(new WishesPreviewVipListener(this));
    }

    @Override
    public void onPayRequested() {
        startActivityForResult(new Intent(this, PaymentActivity.class), REQUEST_PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAYMENT) {
            // Only RESULT_OK from the payment request finishes this screen; any other result
            // leaves the preview open.
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }
}
