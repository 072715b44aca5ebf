/*
 * Hosts MajorsFragment under a toolbar titled 专业检索 (major search), and hands the launching
 * intent's extras to the fragment as its arguments; MajorsFinishClickListener handles the
 * toolbar's navigation tap.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.ui.fragment.MajorsFragment;

public class MajorsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_majors);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new MajorsFinishClickListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("专业检索");

        MajorsFragment fragment = new MajorsFragment();
        // getExtras returns null when the intent has no extras, and the fragment then has null
        // arguments.
        fragment.setArguments(getIntent().getExtras());

        this.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
