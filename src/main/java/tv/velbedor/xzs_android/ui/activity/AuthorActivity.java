/*
 * Shows the about page as a ListView. onCreate builds an AuthorAdapter, fills its item list with
 * four entries in display order, and sets it on the list. getView binds each row's image, title,
 * detail and tag from the matching item and attaches a click listener that holds the row's
 * position. openUrl hands a URL to whichever app handles ACTION_VIEW.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.velbedor.xzs_android.R;

/**
 * The authors page: one row per author, a tap opens the author's link.
 */
public class AuthorActivity extends BaseActivity {

    AuthorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Chooses the slide-in animation for this screen's entry. The other screens here use the
        // same pair.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AuthorFinishListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("关于我们");

        // Rows show in the order items are added, so an entry added after these appears last.
        adapter = new AuthorAdapter();
        adapter.items.add(new AuthorCardItem(adapter, this));
        adapter.items.add(new AuthorProfileItem(adapter, this));
        adapter.items.add(new DesignerAuthorInfo(adapter, this));
        adapter.items.add(new ProgrammerAuthorInfo(adapter, this));
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
    }

    /**
     * Uri.parse does not validate the string. startActivity throws ActivityNotFoundException when
     * no app can view the URI.
     */
    void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    class AuthorAdapter extends BaseAdapter {
        /**
         * Lets code that holds only the adapter reach the hosting activity.
         */
        final AuthorActivity activity = AuthorActivity.this;
        final List<AuthorItem> items = new ArrayList<>();
        /**
         * Obtained when the adapter is built in onCreate. It is reused for every row inflated
         * later.
         */
        private final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        /**
         * getView binds imageResId, title, detail and tag into the row layout.
         */
        class AuthorItem {
            String title;
            String detail;
            String link;
            String tag;
            int imageResId;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids match items only while the list keeps its
            // order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView passes one and inflates a new one only
            // otherwise. Every field is set again below, so nothing from an earlier item stays.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_author, parent, false);
            }
            AuthorItem item = items.get(position);
            ((ImageView) convertView.findViewById(R.id.image_view)).setImageResource(item.imageResId);
            ((TextView) convertView.findViewById(R.id.title_text_view)).setText(item.title);
            ((TextView) convertView.findViewById(R.id.detail_text_view)).setText(item.detail);
            ((TextView) convertView.findViewById(R.id.tag_text_view)).setText(item.tag);
            // A new listener is set on each bind because a recycled row may still carry another
            // position's listener.
            convertView.setOnClickListener(new AuthorItemClickListener(this, position));
            return convertView;
        }
    }
}
