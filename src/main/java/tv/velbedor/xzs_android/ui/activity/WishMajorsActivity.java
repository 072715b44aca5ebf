/*
 * Lists the majors under one category. The category name arrives as the "majorName" extra and
 * becomes the toolbar title. onCreate reads the bundled majors.json asset and copies the JSON
 * array stored under that name into majors. It then shows the list through MajorsAdapter, with
 * WishMajorsItemClickListener handling taps.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.velbedor.xzs_android.R;

public class WishMajorsActivity extends BaseActivity {

    /**
     * Filled once in onCreate from the JSON array; MajorsAdapter reads its length and its entries
     * directly.
     */
    String[] majors;
    String majorName;
    private ListView listView;
    private MajorsAdapter adapter;
    private String majorsJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_majors);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        majorName = getIntent().getExtras().getString("majorName");
        toolbar.setNavigationOnClickListener(new WishMajorsFinishListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(majorName);
        StringBuilder buf = new StringBuilder();
        try {
            AssetManager mngr = getApplicationContext().getAssets();
            InputStream json = mngr.open("majors.json");
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(json));
            String line;
            // readLine drops line breaks, so the lines are joined without them. JSON needs no line
            // breaks between tokens, so parsing is unaffected.
            while ((line = in.readLine()) != null)
                buf.append(line);
            in.close();
        } catch (IOException e) {
            // A read failure is only printed: buf keeps whatever was read, possibly nothing, and
            // the parsing below still runs.
            e.printStackTrace();
        }
        majorsJson = buf.toString();
        try {
            JSONObject jsonObject = new JSONObject(majorsJson);
            // getJSONArray throws if majorName is absent or its value is not an array; the catch
            // below prints the error and majors is not filled.
            JSONArray jsonArray = jsonObject.getJSONArray(majorName);
            majors = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry is cast to String, so the array must hold only strings; any other
                // entry throws ClassCastException, which the catch below also takes.
                majors[i] = (String) jsonArray.get(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new MajorsAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WishMajorsItemClickListener(this));
    }

    private class MajorsAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public MajorsAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One row per major, in the order of the JSON array.
            return majors.length;
        }

        @Override
        public Object getItem(int position) {
            // Rows are identified by position alone; no item object is returned.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MajorViewHolder holder;
            // View-holder reuse: a new row inflates list_item_major and stores its TextView in the
            // tag, while a recycled row takes the holder back from the tag. So findViewById runs
            // once per row view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_major, null);
                holder = new MajorViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.text_view);
                convertView.setTag(holder);
            } else {
                holder = (MajorViewHolder) convertView.getTag();
            }
            holder.textView.setText(majors[position]);
            return convertView;
        }

        private class MajorViewHolder {
            public TextView textView;
        }
    }


}
