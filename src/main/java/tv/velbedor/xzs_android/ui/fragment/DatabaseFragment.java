/*
 * Builds the database screen: a three-page pager holding the universities, majors and batch
 * fragments, three tab labels that jump to pages, and a search button. The tab labels, pager and
 * fragment list are package fields because the listener and adapter classes read them through
 * their fragment reference. The page listener resizes the tab labels as the pages change.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.velbedor.xzs_android.R;

public class DatabaseFragment extends BaseFragment {

  private View rootView;
  private View toolbarView;
  /**
   * The child fragments are created once with this fragment, so a rebuilt view reuses the same
   * instances.
   */
  private UniversitiesFragment universitiesFragment = new UniversitiesFragment();
  private MajorsFragment majorsFragment = new MajorsFragment();
  private BatchFragment batchFragment = new BatchFragment();
  private android.support.v4.app.FragmentPagerAdapter pagerAdapter;

  /**
   * Page order for the adapter: index 0 is universities, 1 is majors and 2 is batch, matching the
   * tab listeners.
   */
  List<Fragment> fragments = new ArrayList<>();
  ViewPager viewPager;
  TextView universitiesTab;
  TextView majorsTab;
  TextView batchTab;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {

    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_database, container, false);
    rootView.findViewById(R.id.search_button).setOnClickListener(new SearchClickListener(this));

    // find UI elements
    viewPager = (ViewPager) rootView.findViewById(R.id.db_view_pager);
    universitiesTab = (TextView) rootView.findViewById(R.id.universities_button);
    majorsTab = (TextView) rootView.findViewById(R.id.majors_button);
    batchTab = (TextView) rootView.findViewById(R.id.batch_button);

    // add click listeners to tab buttons
    universitiesTab.setOnClickListener(new UniversitiesTabClickListener(this));
    majorsTab.setOnClickListener(new MajorsTabClickListener(this));
    batchTab.setOnClickListener(new BatchTabClickListener(this));

    // add fragments to viewpager, once however often the view is built
    fragments.clear();
    fragments.add(universitiesFragment);
    fragments.add(majorsFragment);
    fragments.add(batchFragment);

    // add the adapter
    pagerAdapter = new DatabasePagerAdapter(this, getFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new DatabasePageChangeListener(this));
    // Opens on the universities page, index 0.
    viewPager.setCurrentItem(0);

    return rootView;
  }
}
