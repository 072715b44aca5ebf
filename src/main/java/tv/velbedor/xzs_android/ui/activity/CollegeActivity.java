/*
 * Lists one college's videos. onCreate reads universityId, collegeId and collegeName from the
 * Intent, then sets up the toolbar and a VideoListAdapter. It then asks the API for the college's
 * videos, and CollegeVideosCallback handles the reply.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.adapter.VideoListAdapter;
import tv.velbedor.xzs_android.support.api.ApiClient;

/**
 * The videos of one college of a university.
 */
public class CollegeActivity extends BaseActivity {

    VideoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);
        // Reuses the favourites layout, which supplies the toolbar and the list_view looked up
        // below.
        setContentView(R.layout.activity_favorite_videos);

        // A missing extra defaults to 0, and that 0 is sent to the API as the id unchanged.
        int universityId = getIntent().getIntExtra("universityId", 0);
        int collegeId = getIntent().getIntExtra("collegeId", 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CollegeFinishListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without a collegeName extra the title is set to null.
        getSupportActionBar().setTitle(getIntent().getStringExtra("collegeName"));

        ListView listView = (ListView) findViewById(R.id.list_view);
        adapter = new VideoListAdapter(this);
        listView.setAdapter(adapter);
        // Taps on a row go to CollegeItemClickListener, which is given this activity.
        listView.setOnItemClickListener(new CollegeItemClickListener(this));

        // No loading indicator: CollegeVideosCallback hides one only on failure.
        ApiClient.getApi().getCollegeVideos(universityId, collegeId).enqueue(new CollegeVideosCallback(this));
    }
}
