/*
 * Shows the names from AppConstants.provinceNames in a grid of square cells, each a quarter of the
 * display width, with taps handed to UniversityProvinceItemClickListener. The adapter adds four
 * invisible padding cells after the names and hides the vertical separator on every fourth cell.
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
import tv.velbedor.xzs_android.support.constants.AppConstants;

/**
 * Shows a grid of provinces to pick from.
 */
public class UniversityProvinceActivity extends BaseActivity {
    final String[] provinces = AppConstants.provinceNames;
    private Integer columnWidth;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_grid_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new UniversityProvinceBackListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("挑地区");

        // Integer division drops any remainder, so a 1080-pixel-wide display gives 270-pixel
        // cells; the adapter uses this value for both width and height, which keeps every cell
        // square.
        columnWidth = getWindowManager().getDefaultDisplay().getWidth() / 4;
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setAdapter(new UniversityProvinceAdapter(this));
        gridView.setOnItemClickListener(new UniversityProvinceItemClickListener(this));
    }

    private class UniversityProvinceAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public UniversityProvinceAdapter(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return provinces.length + 4;
        } // Four extra cells are shown as invisible padding at the end
          // of the grid.

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Only positions below provinces.length have a name here; the padding positions past
            // them have none.
            return provinces[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Padding cells get the same size as named ones, and INVISIBLE, unlike GONE, keeps
            // their space taken in the layout.
            if (position >= provinces.length) {
                // convertView is never reused, so every call inflates a fresh cell.
                View view = inflater.inflate(R.layout.grid_item_university_province, null);
                view.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
                view.setVisibility(View.INVISIBLE);
                return view;
            } else {
                View view = inflater.inflate(R.layout.grid_item_university_province, null);
                TextView textView = (TextView) view.findViewById(R.id.text_view);
                textView.setText(provinces[position]);
                // Cells at positions 3, 7, 11 and so on are the fourth in each group of four; for
                // example, 7 % 4 is 3, so that cell's separator is hidden.
                if (position % 4 == 3)
                    view.findViewById(R.id.vertical_separator).setVisibility(View.INVISIBLE);
                view.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
                return view;
            }
        }
    }
}
