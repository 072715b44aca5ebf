/*
 * Moves the database pager to page index 1, the majors page, when its tab is tapped.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.view.View;

class MajorsTabClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		fragment.viewPager.setCurrentItem(1);
	}
	
	final DatabaseFragment fragment;

	MajorsTabClickListener(final DatabaseFragment f) {
		fragment = f;
	}
}
