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
        l().c(true);
        l().b(true);
        l().a("专业检索");

        MajorsFragment fragment = new MajorsFragment();
        fragment.g(getIntent().getExtras());

        this.j().a().b(R.id.container, fragment).h();
    }
}
