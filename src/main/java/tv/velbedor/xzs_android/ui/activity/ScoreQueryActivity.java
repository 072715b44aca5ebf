package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.ui.fragment.SearchFragment;

public class ScoreQueryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_query);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ScoreQueryCloseListener(this));
        l().c(true);
        l().b(true);
        l().a("志愿检索");

        // Add fragment
        SearchFragment fragment = new SearchFragment();
        this.j().a().b(R.id.container, fragment).h();
    }
}
