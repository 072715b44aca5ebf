/*
 * Drives a paged university search. onCreateView sets up the list, footer and listeners and calls
 * loadFirstPage, which resets page to 1 and requests with a refresh callback that replaces the
 * list. UniversitiesScrollListener sets loading and calls loadNextPage, which advances page and
 * requests with a load callback that appends rows. That callback clears loading, or steps page
 * back on failure. The page, loading and hasMore fields are package-visible so these helper
 * classes can share them, and loadingText showing the all-loaded string stops further paging.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import retrofit2.Callback;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.UniversitiesWrapper;
import tv.velbedor.xzs_android.support.adapter.UniversityListAdapter;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

/**
 * Paged list of universities filtered by category, tag, score and province. Category and tag come
 * from the arguments, score and province from the arguments or else the stored preferences.
 */
public class UniversitiesFragment extends BaseFragment {
    /**
     * Argument keys; SCORE_KEY counts as given whenever the key is present, while PROVINCE_KEY
     * counts as absent when its value is null.
     */
    public static final String CATEGORY_KEY = "category";
    public static final String TAG_KEY = "tag";
    public static final String SCORE_KEY = "score";
    public static final String PROVINCE_KEY = "province";

    private Integer score;
    private String province;
    private String category;
    private String tag;
    private View rootView;
    private ListView listView;
    private View footerView;
    UniversityListAdapter adapter;
    TextView loadingText;

    /**
     * Blocks overlapping next-page requests: the scroll listener sets it, and the load callback or
     * its runnable clears it.
     */
    boolean loading = false;
    /**
     * Read by the scroll listener; the refresh callback sets it true on each successful first
     * page.
     */
    boolean hasMore = true;

    /**
     * One-based page number sent with every request.
     */
    int page = 1;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString(CATEGORY_KEY);
            tag = getArguments().getString(TAG_KEY);
        }
        // Score and province come from the score search's and the province picker's arguments when
        // given, else from the stored values; they are read once here and then sent with every
        // page request.
        score = getArguments() != null && getArguments().containsKey(SCORE_KEY) ? getArguments().getInt(SCORE_KEY) : Prefs.getScore(getContext());
        province = getArguments() != null && getArguments().getString(PROVINCE_KEY) != null ? getArguments().getString(PROVINCE_KEY) : Prefs.getProvince(getContext());
    }

    /**
     * Increments first, so after page 1 the request asks for 2, and a failed answer steps back to
     * 1 so the same page can be asked again.
     */
    void loadNextPage() {
        page++;
        requestUniversities(new UniversitiesLoadCallback(this));
    }

    private void requestUniversities(Callback<APIResult<UniversitiesWrapper>> callback) {
        ((BaseActivity)getActivity()).showLoading();
        // The stored province and subject are sent on every request next to the filter province,
        // which may instead come from the arguments; the third parameter is always null here.
        ApiClient.getApi().searchUniversities(Prefs.getProvince(getContext()), Prefs.getSubject(getContext()),
                null, score, province, category, tag, page).enqueue(callback);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_universities, container, false);
        listView = (ListView)rootView.findViewById(R.id.universities_list_view);

        View emptyView = inflater.inflate(R.layout.list_empty_view, null);
        TextView tv = (TextView) emptyView.findViewById(R.id.detail_text_view);
        tv.setText("该条件下没有检索到录取信息与您高考分数相近的高校或专业信息");
        ((ViewGroup)listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);

        adapter = new UniversityListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new UniversityItemClickListener(this));
        // The footer holds loadingText, which the runnables set to the all-loaded string when a
        // page comes back empty.
        footerView =
                 inflater.inflate(R.layout.list_footer_loading, null);
        loadingText = (TextView)footerView.findViewById(R.id.loading_text);
        // The footer takes the position after the last university, which is why
        // UniversityItemClickListener checks the position against the array length.
        listView.addFooterView(footerView);
        listView.setOnScrollListener(new UniversitiesScrollListener(this));
        loadFirstPage();
        return rootView;
    }

    /**
     * Called from every onCreateView, so a re-created view starts again at page 1 and refetches.
     */
    private void loadFirstPage() {
        page = 1;
        requestUniversities(new UniversitiesRefreshCallback(this));
    }
}
