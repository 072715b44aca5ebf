/*
 * Shows one university, chosen by the universityId intent extra: a header with icon, name, tags
 * and a has-video area whose clicks go to TopicOpenListener, above three tabs. onCreate wires the
 * tabs to UniversityPagerAdapter, then requests the university with the stored province, subject
 * and score. UniversityLoadCallback receives the result. The pager builds its third fragment from
 * the id at once, while the other two fragments exist from the start and get the University later
 * through setUniversity.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.University;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.fragment.UniversityIndexFragment;
import tv.velbedor.xzs_android.ui.fragment.UniversityIntroductionFragment;
import tv.velbedor.xzs_android.ui.fragment.UniversityMajorsFragment;

public class UniversityActivity extends BaseActivity {

    TextView nameView;
    ImageView iconView;
    LinearLayout tagsContainer;
    RelativeLayout hasVideoContainer;

    Integer topicId;
    University university;
    private int universityId;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    UniversityPagerAdapter pagerAdapter = new UniversityPagerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university);

        Intent intent = getIntent();
        // The intent must carry extras; a missing universityId key reads as 0.
        universityId = intent.getExtras().getInt("universityId");

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new UniversityBackListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tab);

        iconView = (ImageView)findViewById(R.id.university_icon_imageview);
        nameView = (TextView)findViewById(R.id.university_name_text_view);
        tagsContainer = (LinearLayout)findViewById(R.id.university_tags_container);
        hasVideoContainer = (RelativeLayout)findViewById(R.id.has_video_container);

        viewPager.setAdapter(pagerAdapter);
        // scoreLineFragment stays null until this call. Before then, getItem(2) returns an empty
        // Fragment.
        pagerAdapter.setUniversityId(universityId);
        // setupWithViewPager takes its tab titles from getPageTitle, so the adapter has to be in
        // place first.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        hasVideoContainer.setOnClickListener(new TopicOpenListener(this));

        showLoading();
        // Besides the id, the request carries the province, subject and score saved in Prefs.
        ApiClient.getApi().getUniversity(universityId,
                Prefs.getProvince(this),
                Prefs.getSubject(this),
                Prefs.getScore(this))
                .enqueue(new UniversityLoadCallback(this));
    }

    class UniversityPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        private UniversityMajorsFragment scoreLineFragment;
        private UniversityIndexFragment admissionFragment = new UniversityIndexFragment();
        private UniversityIntroductionFragment introFragment = new UniversityIntroductionFragment();

        public UniversityPagerAdapter() {
            super(UniversityActivity.this.getSupportFragmentManager());
        }

        /**
         * Each call makes a new majors fragment for the given id.
         */
        public void setUniversityId(int id) {
            scoreLineFragment =
                    UniversityMajorsFragment.newInstance(id);
        }

        /**
         * Forwards the same University to the admission and introduction fragments.
         */
        public void setUniversity(University university) {
            admissionFragment.setUniversity(university);
            introFragment.setUniversity(university);
        }

        @Override
        public int getCount() {
            // The page count is fixed at 3, matching the three branches in getItem and getPageTitle.
            return 3;
        }

        /**
         * FragmentPagerAdapter calls this only when the manager holds no fragment for that
         * position yet, and keeps what is returned. An empty Fragment handed out for position 2
         * before setUniversityId would therefore stay in place.
         */
        @Override
        public Fragment getItem(int pos) {
            if (pos == 0) {
                return admissionFragment == null ? new Fragment() : admissionFragment;
            } else if (pos == 1) {
                return introFragment == null ? new Fragment() : introFragment;
            }  else {
                return scoreLineFragment == null ? new Fragment() : scoreLineFragment;
            }
        }

        /**
         * Titles follow getItem's order: 0 admission fragment, 1 introduction fragment, 2 majors
         * fragment.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "录取";
            } else if (position == 1) {
                return "简介";
            } else {
                return "分数线";
            }
        }
    }
}
