/*
 * Serves the database pages straight from the owning fragment's list, read on each call, so a
 * fragment's index in that list is its page number and the page count follows the list size.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class DatabasePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	@Override
	public Fragment getItem(int position) {
		return fragment.fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragment.fragments.size();
	}
	
	final DatabaseFragment fragment;

	DatabasePagerAdapter(final DatabaseFragment f, final FragmentManager m) {
		super(m);
		fragment = f;
	}
}
