/*
 * Shows one university's majors in a ListView, each with three score columns. The fragment is
 * created through newInstance with a university id and fetches the majors once via ApiClient,
 * using the saved province and subject. UniversityMajorsCallback stores the result in majors and
 * pushes it into MajorsAdapter. When the view is rebuilt while the fragment is kept, the stored
 * majors are shown without a new request. The host activity must be a BaseActivity, since loading
 * and errors are shown through it.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.UniversityMajor;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

/**
 * 院校各专业分数列表
 */
public class UniversityMajorsFragment extends BaseFragment {


    private static final String ARG_UNIVERSITY_ID = "university_id";
    private ListView majorsListView;
    private View rootView;

    private int universityId;
    MajorsAdapter adapter;

    /**
     * The id travels in the arguments Bundle rather than a field, so it comes back when the
     * framework recreates the fragment through the empty constructor.
     */
    public static UniversityMajorsFragment newInstance(int universityId) {
        UniversityMajorsFragment fragment = new UniversityMajorsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_UNIVERSITY_ID, universityId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor that the framework needs to re-instantiate the fragment;
     * callers should use newInstance to supply the id.
     */
    public UniversityMajorsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, universityId stays 0 and that value is what gets sent to the API.
        if (getArguments() != null) {
            universityId = getArguments().getInt(ARG_UNIVERSITY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_university_majors, container, false);
        majorsListView = (ListView) rootView.findViewById(R.id.majors_list_view);
        // Creating it as an inner class ties the adapter to this fragment, whose context its
        // inflater field reads, so it must be built while the fragment is attached.
        adapter = this.new MajorsAdapter();
        majorsListView.setAdapter(adapter);

        // majors is non-null only after an earlier successful response, for example when the view
        // is recreated after navigating back.
        if (majors != null) {
            adapter.setMajors(majors);
        } else {
            ((BaseActivity) getActivity()).showLoading();
            ApiClient.getApi().getUniversityMajors(universityId, Prefs.getProvince(getContext()), Prefs.getSubject(getContext()))
                    .enqueue(new UniversityMajorsCallback(this));
        }

        return rootView;
    }

    /**
     * Package-private so UniversityMajorsCallback can store the response here; it lives on the
     * fragment and outlives the view.
     */
    UniversityMajor[] majors;

    /**
     * The adapter holds its own reference to the array, set only through setMajors.
     */
    class MajorsAdapter extends BaseAdapter {

        private UniversityMajor[] majors;
        private LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        public void setMajors(UniversityMajor[] majors) {
            this.majors = majors;
            // Makes the ListView read the new array's length and rows again.
            this.notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            // There is a single row layout, so any recycled view can be reused for any position.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            // Before data arrives the list reports zero rows instead of reading a null array.
            return majors == null ? 0 : majors.length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MajorViewHolder holder;

            // View-holder reuse: a new row is inflated and its four TextViews looked up once, and
            // later bindings fetch them from the tag.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.list_item_university_majors, null);

                holder = new MajorViewHolder();
                holder.majorNameView = (TextView) convertView.findViewById(R.id.major_name_text_view);
                holder.score1View = (TextView) convertView.findViewById(R.id.score1_text_view);
                holder.score2View = (TextView) convertView.findViewById(R.id.score2_text_view);
                holder.score3View = (TextView) convertView.findViewById(R.id.score3_text_view);
                convertView.setTag(holder);
            } else {
                holder = (MajorViewHolder) convertView.getTag();
            }

            holder.majorNameView.setText(majors[position].name);
            // Each major needs at least three entries in scores.score, one per column.
            holder.score1View.setText(majors[position].scores.score[0]);
            holder.score2View.setText(majors[position].scores.score[1]);
            holder.score3View.setText(majors[position].scores.score[2]);

            return convertView;
        }

        private class MajorViewHolder {
            public TextView majorNameView;
            public TextView score1View;
            public TextView score2View;
            public TextView score3View;

        }
    }
}
