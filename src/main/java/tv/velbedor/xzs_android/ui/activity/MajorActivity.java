/*
 * Shows the universities that offer one major. The major name, the category, a score-search flag
 * and a score come from the launching intent; the category picks the header icon and the name
 * titles the toolbar. The major lookup is sent with showLoading shown, and MajorsCallback receives
 * the reply. UniversityAdapter draws whatever array is passed to setUniversities, one name per
 * row, and MajorUniversityClickListener handles row taps.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.University;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.support.constants.AppConstants;

public class MajorActivity extends BaseActivity {

    private String majorName, majorCategoryName;
    /**
     * Comes from getBooleanExtra with default false, so it is never null here.
     */
    private Boolean searchedByScore;
    private int score;

    private ImageView majorImage;
    private ListView topicsListView;
    UniversityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the slide-in animation applies to this screen's entrance.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new MajorFinishClickListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        majorName = getIntent().getStringExtra("majorName");
        majorCategoryName = getIntent().getStringExtra("majorCategoryName");
        searchedByScore = getIntent().getBooleanExtra("searched_by_score", false);
        // Defaults to 0 when the extra is missing; it is only sent when searchedByScore is true.
        score = getIntent().getIntExtra("score", 0);
        getSupportActionBar().setTitle(majorName);

        majorImage = (ImageView) findViewById(R.id.major_image);
        topicsListView = (ListView) findViewById(R.id.topics_list_view);

        // The icon is looked up by category name in AppConstants.subjectIcons.
        majorImage.setImageResource(AppConstants.subjectIcons.get(majorCategoryName));
        adapter = new UniversityAdapter();
        topicsListView.setAdapter(adapter);
        topicsListView.setOnItemClickListener(new MajorUniversityClickListener(this));
        showLoading();
        // In a score search the stored province and subject are sent with the score; otherwise all
        // three are null, so the lookup goes by major name alone.
        ApiClient.getApi().getMajorByKey(majorName,
                searchedByScore ? Prefs.getProvince(getApplicationContext()) : null,
                searchedByScore ? Prefs.getSubject(getApplicationContext()) : null,
                searchedByScore ? score : null)
                .enqueue(new MajorsCallback(this));
    }

    /**
     * Single-row-type adapter over a University array; it shows zero rows until an array is set.
     */
    class UniversityAdapter extends BaseAdapter {

        public University[] universities;
        private LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        public UniversityAdapter() {
        }

        /**
         * Replaces the array and tells the ListView to redraw; passing null empties the list.
         */
        public void setUniversities(University[] d) {
            universities = d;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getCount() {
            // A null array counts as zero rows, so the list is empty before the reply arrives.
            return universities == null ? 0 : universities.length;
        }

        @Override
        public Object getItem(int position) {
            // Always null: a row's University must be read from universities[position], not
            // through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is none to recycle; recycled rows reuse the
            // ViewHolder kept in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_common_type1, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.text_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The shared row layout has a separator and an image that this list never uses, so
            // both are hidden on every bind.
            convertView.findViewById(R.id.group_separator).setVisibility(View.GONE);
            convertView.findViewById(R.id.image_view).setVisibility(View.GONE);
            holder.nameView.setText(universities[position].name);
            return convertView;
        }

        /**
         * Caches the row's name view so it is not looked up again when the row is recycled.
         */
        private class ViewHolder {
            public TextView nameView;
        }
    }
}
