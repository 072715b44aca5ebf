/*
 * Hosts two tabs in a ViewPager, shown by a fixed-mode TabLayout: system notifications at position
 * 0 and comment replies at position 1. The child fragments are public fields on this fragment, so
 * other code can reach each tab's fragment directly. TabsAdapter only maps positions to those
 * fields and to tab titles.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.velbedor.xzs_android.R;

public class NotificationsFragment extends BaseFragment {

    private TabLayout tabLayout;
    public SystemNotificationsFragment systemFragment;
    public CommentNotificationFragment commentFragment;

    private View rootView;
    private ViewPager viewPager;
    private TabsAdapter pagerAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstance) {
        rootView = inflater.inflate(R.layout.fragment_notifications, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab);
        // Both child fragments are created once, as the pager keeps them across views, and the
        // adapter always returns these two instances.
        if (systemFragment == null) systemFragment = new SystemNotificationsFragment();
        if (commentFragment == null) commentFragment = new CommentNotificationFragment();
        pagerAdapter = new TabsAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Linking the TabLayout to the pager builds one tab for each adapter page, using
        // getPageTitle for the labels.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        return rootView;
    }

    private class TabsAdapter extends FragmentPagerAdapter {

        public TabsAdapter() {
            // The adapter uses the activity's fragment manager, not this fragment's child manager,
            // so the activity manages the page fragments.
            super(getActivity().getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            // This must match the two cases in getItem and getPageTitle; every position other than
            // 0 maps to the reply tab.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? systemFragment : commentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles read "system" and "replies".
            return position == 0 ? "系统" : "回复";
        }
    }
}
