/*
 * Builds the wish search home screen from three icon grids, for universities, majors and wish
 * tools. Each grid is fed by a GridAdapter over a parallel pair of label and icon arrays. Tap
 * handling lives in separate listener classes that read majorNames and call showVipDialog on this
 * fragment, so their position switches depend on the order of these arrays. onResume sends the
 * user to WishConfigActivity while province, subject or score is unset. The VIP badge is shown
 * only to users who have not unlocked everything.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.DensityUtils;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.WishConfigActivity;
import tv.velbedor.xzs_android.ui.dialog.VipDialog;

/**
 * 志愿查询主页，包含院校查询、专业查询、填报志愿等功能。
 */
public class WishesSearchFragment extends BaseFragment {

    private View rootView;
    private GridView majorGrid;
    private GridView wishGrid;
    private GridView universityGrid;

    /**
     * Each icon array must be at least as long as its label array, because GridAdapter counts
     * labels but indexes icons by the same position. For example, a fifth label with four icons
     * fails at position 4. The order must also match the cases in UniversityGridClickListener.
     */
    private String[] universityNames = {"院校大全", "挑地点", "挑级别", "挑特点"};
    private Integer[] universityIcons = {R.drawable.database_1, R.drawable.database_2, R.drawable.database_3, R.drawable.database_4};
    private GridAdapter universityAdapter;

    /**
     * Package-private because MajorGridClickListener reads the tapped major's name from it by
     * position.
     */
    String[] majorNames = {"哲学", "文学", "经济学", "历史学", "法学", "工学", "理学", "农学", "医学", "管理学", "教育学"};
    private Integer[] majorIcons = {R.drawable.database_zhexue, R.drawable.database_wenxue, R.drawable.database_jingjixue, R.drawable.database_lishixue, R.drawable.database_faxue, R.drawable.database_gongxue, R.drawable.database_lixue, R.drawable.database_nongxue, R.drawable.database_yixue, R.drawable.database_guanlixue, R.drawable.database_jiaoyuxue};
    private GridAdapter majorAdapter;

    /**
     * The order must match the cases in WishGridClickListener, which gates positions 1 to 4 on the
     * unlock flag.
     */
    private String[] wishNames = {"批次线", "性格测试", "智能填报", "志愿分析", "同分考生去向"};
    private Integer[] wishIcons = {R.drawable.database_5, R.drawable.database_6, R.drawable.database_7, R.drawable.database_8, R.drawable.database_9};
    private GridAdapter wishAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the config screen without a province, a subject
        // and a nonzero score opens it again.
        if (Prefs.getProvince(getContext()) == null || Prefs.getSubject(getContext()) == null || Prefs.getScore(getContext()) == 0)
            startActivity(new Intent(getContext(), WishConfigActivity.class));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_wishes_search, container, false);

        universityGrid = (GridView) rootView.findViewById(R.id.university_grid_view);
        // Constructing the adapter already sets the grid's height for its rows, before setAdapter
        // is called.
        universityAdapter = new GridAdapter(universityGrid, universityIcons, universityNames);
        universityGrid.setAdapter(universityAdapter);
        // A white selector replaces the default highlight drawn behind a tapped tile.
        universityGrid.setSelector(new ColorDrawable(Color.WHITE));

        majorGrid = (GridView) rootView.findViewById(R.id.major_grid_view);
        majorAdapter = new GridAdapter(majorGrid, majorIcons, majorNames);
        majorGrid.setAdapter(majorAdapter);
        majorGrid.setSelector(new ColorDrawable(Color.WHITE));

        wishGrid = (GridView) rootView.findViewById(R.id.wish_grid_view);
        wishAdapter = new GridAdapter(wishGrid, wishIcons, wishNames);
        wishGrid.setAdapter(wishAdapter);
        wishGrid.setSelector(new ColorDrawable(Color.WHITE));

        ((TextView) rootView.findViewById(R.id.university_section_header).findViewById(R.id.title_text_view)).setText("选学校");
        ((TextView) rootView.findViewById(R.id.major_section_header).findViewById(R.id.title_text_view)).setText("选专业");
        ((TextView) rootView.findViewById(R.id.wish_section_header).findViewById(R.id.title_text_view)).setText("报志愿");

        // Visibility is chosen only when the view is built. An unlock during this view's life
        // leaves the badge in place until onCreateView runs again.
        rootView.findViewById(R.id.vip_image).setVisibility(Prefs.isUserUnlockedAll(getContext()) ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.vip_image).setOnClickListener(new VipClickListener(this));

        universityGrid.setOnItemClickListener(new UniversityGridClickListener(this));
        majorGrid.setOnItemClickListener(new MajorGridClickListener(this));
        wishGrid.setOnItemClickListener(new WishGridClickListener(this));
        rootView.findViewById(R.id.config_image).setOnClickListener(new ConfigClickListener(this));

        return rootView;
    }

    /**
     * Shared by the grid listeners for gated tiles; the dialog is added to the fragment manager
     * under the require_vip tag.
     */
    void showVipDialog() {
        VipDialog dialog = new VipDialog();
        dialog.show(getFragmentManager(), "require_vip");
    }

    /**
     * Icon-over-label adapter shared by all three grids; it also fixes its grid's height so every
     * row fits.
     */
    private class GridAdapter extends BaseAdapter {

        /**
         * Read from the fragment's context when the adapter is built, so adapters can only be made
         * while the fragment is attached.
         */
        private LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        private GridView gridView;
        private Integer[] iconIds;
        private String[] labels;

        public GridAdapter(GridView gridView, Integer[] iconIds, String[] labels) {
            this.gridView = gridView;
            this.iconIds = iconIds;
            this.labels = labels;
            // Called from the constructor so the grid height is set as soon as the adapter exists.
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return labels.length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Items are the labels themselves; the click listeners index the fragment's arrays by
            // position instead of using this.
            return labels[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            GridViewHolder holder;

            // View-holder reuse: lookups happen once per inflated cell, and later bindings read
            // them from the tag.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.grid_item_in_wishes_search, null);

                holder = new GridViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.item_image);
                holder.label = (TextView) convertView.findViewById(R.id.item_name);

                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }

            holder.icon.setImageResource(iconIds[position]);
            holder.label.setText(labels[position]);

            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            updateGridHeight();
        }

        /**
         * Rows are a ceiling of labels.length / 4, for four columns. For example, 11 majors give
         * 10 / 4 + 1 = 3 rows. An empty array still gives one row, because -1 / 4 truncates to 0
         * in Java.
         */
        public void updateGridHeight() {
            // 每行4个，按行数计算网格高度
            Integer rows = (labels.length - 1) / 4 + 1;
            ViewGroup.LayoutParams lp = gridView.getLayoutParams();
            // Each row takes 68 dp, each gap between rows 12 dp, plus 30 dp overall. So 3 rows
            // give 3*68 + 2*12 + 30 = 258 dp, the 5 wish tiles take 2 rows for 178 dp, and the 4
            // university tiles take 98 dp, before conversion to pixels.
            lp.height = DensityUtils
                    .dpToPx(getContext(), rows * 68 + (rows - 1) * 12 + 30);
            gridView.setLayoutParams(lp);
        }

        private class GridViewHolder {
            public ImageView icon;
            public TextView label;
        }
    }
}
