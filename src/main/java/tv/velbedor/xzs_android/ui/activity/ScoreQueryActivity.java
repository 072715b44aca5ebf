/*
 * Shows SearchFragment under a toolbar titled 志愿检索 (application search); ScoreQueryCloseListener
 * handles the navigation tap.
 */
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
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("志愿检索");

        // Add fragment
        SearchFragment fragment = new SearchFragment();
        // replace puts a new SearchFragment in the container on every onCreate, removing any
        // fragment already there.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
