/*
 * Shows fourteen fixed university category labels in a grid of square cells, each a quarter of the
 * screen width. Taps are passed to UniversityCategoryItemClickListener. The adapter pads the grid
 * with four invisible cells after the labels and hides the separator on every fourth cell.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;

public class UniversityCategoryActivity extends BaseActivity {

    private GridView gridView;
    private Integer cellSize;
    final String[] categoryLabels = new String[] {
            "综合类",
            "理工类",
            "财经类",
            "军事类",
            "林业类",
            "民族类",
            "农林类",
            "商学院",
            "师范类",
            "医药类",
            "艺术类",
            "语文类",
            "语言类",
            "政法类",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_grid_view);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new UniversityCategoryBackListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("挑级别");

        // Integer division of the display width: for example 1080 px gives 270 px square cells.
        // The % 4 check in getView assumes four cells per row.
        cellSize = getWindowManager().getDefaultDisplay().getWidth() / 4;
        gridView = (GridView)findViewById(R.id.grid_view);
        gridView.setAdapter(new CategoryGridAdapter(this));
        gridView.setOnItemClickListener(new UniversityCategoryItemClickListener(this));
    }

    private class CategoryGridAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public CategoryGridAdapter(Context context) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // 14 labels plus 4 padding cells gives 18 cells.
            return categoryLabels.length + 4;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Only label positions 0 to 13 map to an entry here; the padding cells have none.
            return categoryLabels[position];
        }

        @Override
        public View getView(int position, View rowView, ViewGroup parent) {
            // Padding cells use the same layout and size but stay invisible, so they take up space
            // without showing anything. Every call inflates a fresh view and ignores the recycled
            // one.
            if (position >= categoryLabels.length) {
                rowView = inflater.inflate(R.layout.grid_item_university_province, null);
                rowView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                rowView.setVisibility(View.INVISIBLE);
            } else {
                rowView = inflater.inflate(R.layout.grid_item_university_province, null);
                ((TextView)rowView.findViewById(R.id.text_view)).setText(categoryLabels[position]);
                // position % 4 == 3 marks the last cell of each row (positions 3, 7, 11), whose
                // right separator is hidden.
                if (position % 4 == 3) {
                    rowView.findViewById(R.id.vertical_separator).setVisibility(View.INVISIBLE);
                }
                rowView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            }
            return rowView;
        }
    }
}
