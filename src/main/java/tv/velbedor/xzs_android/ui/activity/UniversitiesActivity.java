/*
 * Hosts UniversitiesFragment under a toolbar with a back action. The activity's intent extras are
 * passed on as the fragment's arguments, so the fragment sees the same launch parameters.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.ui.fragment.UniversitiesFragment;

public class UniversitiesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universities);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new UniversitiesBackListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("高校检索");

        UniversitiesFragment fragment = new UniversitiesFragment();
        fragment.setArguments(getIntent().getExtras());
        // replace, not add, so a fragment already restored into the container on recreation is
        // swapped out rather than stacked under the new one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }
}
