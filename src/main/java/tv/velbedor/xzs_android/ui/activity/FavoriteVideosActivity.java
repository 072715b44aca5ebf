/*
 * Shows the user's favourite videos. onResume reloads the list with the stored token through
 * FavoriteVideosCallback. Choosing a context-menu item on a row sends a favour request for that
 * video through FavoriteRemoveCallback. The row is then removed from the adapter at once, without
 * waiting for the reply.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.support.adapter.VideoListAdapter;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

/**
 * The user's favourite videos. A long press offers "取消收藏", which drops the video from the list.
 */
public class FavoriteVideosActivity extends BaseActivity {

    VideoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_videos);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FavoriteVideosFinishListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我的收藏");

        ListView listView = (ListView) findViewById(R.id.list_view);
        adapter = new VideoListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FavoriteVideosItemClickListener(this));
        // The long-press menu built by this listener leads to onContextItemSelected below.
        listView.setOnCreateContextMenuListener(new FavoriteVideosContextMenuListener(this));
    }

    /** The list is loaded each time the screen shows, so a favourite removed elsewhere is gone. */
    @Override
    protected void onResume() {
        super.onResume();
        // The loading indicator is shown on every resume, since a new request starts each time.
        showLoading();
        ApiClient.getApi().getFavoriteVideos(Prefs.getToken(this)).enqueue(new FavoriteVideosCallback(this));
    }

    /**
     * Every context item takes this path, as the menu item id is not checked. Returning true marks
     * the selection as handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu position indexes the adapter's array directly. No header is added to this list
        // that would shift it.
        int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
        Video video = adapter.getVideos()[position];
        // Favouring a favoured video again toggles it off.
        ApiClient.getApi().favorVideo(Prefs.getToken(this), video.id).enqueue(new FavoriteRemoveCallback(this));
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before the
        // remove. The next onResume reload replaces this local list with the server's.
        List<Video> videos = new ArrayList<>(Arrays.asList(adapter.getVideos()));
        videos.remove(position);
        adapter.setVideos(videos.toArray(new Video[0]));
        return true;
    }
}
