/*
 * Sets up the toolbar with an up arrow and the title 批次线. It then places a new BatchFragment into
 * the container view, and the fragment does the rest.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.ui.fragment.BatchFragment;

/**
 * Screen that hosts a single BatchFragment with the batch lines of the stored province.
 */
public class BatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);
        // Reuses the majors layout, which must provide both the toolbar and the container view the
        // fragment goes into.
        setContentView(R.layout.activity_majors);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BatchFinishListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("批次线");

        // replace rather than add, so the container ends up holding exactly this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new BatchFragment()).commit();
    }
}
