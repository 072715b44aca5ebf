/*
 * Shows the colleges of one university as a list and opens a college screen when a row is tapped.
 * newInstance stores the university id in the arguments and onCreate reads it back. onCreateView
 * then builds the list with an empty-state view and attaches the click listener and adapter.
 * Finally it either reuses colleges already kept in the colleges field or requests them, and
 * CollegesLoadCallback later writes the answer into that field and the adapter.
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
import tv.velbedor.xzs_android.model.College;
import tv.velbedor.xzs_android.support.api.ApiClient;

public class CollegesFragment extends BaseFragment {
    /**
     * Key shared by newInstance and onCreate; both must use the same key for the id to survive.
     */
    private static final String UNIVERSITY_ID_KEY = "university_id";
    private View rootView;
    private ListView listView;
    CollegeAdapter adapter;
    int universityId;
    /**
     * Last loaded colleges, written by CollegesLoadCallback and kept across view re-creation so a
     * new adapter can be filled without another request.
     */
    College[] colleges;

    public static CollegesFragment newInstance(int universityId) {
        CollegesFragment fragment = new CollegesFragment();
        Bundle args = new Bundle();
        args.putInt(UNIVERSITY_ID_KEY, universityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments universityId stays 0, and that 0 is the id the request then sends.
        if (getArguments() != null) {
            universityId = getArguments().getInt(UNIVERSITY_ID_KEY);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_university_colleges, container, false);
        listView = (ListView)rootView.findViewById(R.id.university_colleges_list_view);

        // setEmptyView only toggles visibility, so the empty view must also be added to the list's
        // parent to appear at all.
        View emptyView = inflater.inflate(R.layout.list_empty_view, null);
        TextView tv = (TextView) emptyView.findViewById(R.id.detail_text_view);
        tv.setText("这个学校暂时还没有示例站\n去看看官方介绍或者分数线吧");
        ((ViewGroup)listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new CollegeItemClickListener(this));
        adapter = new CollegeAdapter();
        listView.setAdapter(adapter);
        if (colleges != null) {
            adapter.setColleges(colleges);
        } else {
            // The answer arrives asynchronously; until then getCount is 0 and the empty view is
            // what the user sees.
            ApiClient.getApi().getColleges(universityId).enqueue(new CollegesLoadCallback(this));
        }
        return rootView;
    }

    class CollegeAdapter extends BaseAdapter {


        private class CollegeViewHolder {
            public TextView nameView;
        }

        /**
         * Read when the adapter is constructed, so the fragment must already have a context;
         * onCreateView meets that.
         */
        private LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**
         * Starts null, which getCount treats as zero rows.
         */
        public College[] colleges;

        public void setColleges(College[] colleges) {
            this.colleges = colleges;
            notifyDataSetChanged();
        }

        public College[] getColleges() {
            return colleges;
        }

        /**
         * One row layout is used, so every position reports type 0 out of a count of 1.
         */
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
            return colleges == null ? 0 : colleges.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns null; the click listener reads getColleges at the position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so the id passed to item clicks equals the row
            // index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CollegeViewHolder holder;
            // A row is inflated only when ListView has none to recycle, and its name view is
            // cached in the tag so later binds skip the lookup.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_common_type1, null);
                holder = new CollegeViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.text_view);
                convertView.setTag(holder);
            } else {
                holder = (CollegeViewHolder)convertView.getTag();
            }
            // The shared row layout's separator and image are hidden on every bind, fresh or
            // recycled, leaving only the name.
            convertView.findViewById(R.id.group_separator).setVisibility(View.GONE);
            convertView.findViewById(R.id.image_view).setVisibility(View.GONE);
            holder.nameView.setText(colleges[position].name);
            return convertView;
        }
    }
}
