/*
 * Sends the database pager back to page index 0, the universities page, when that tab is clicked.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.view.View;

class UniversitiesTabClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		fragment.viewPager.setCurrentItem(0);
	}
	
	final DatabaseFragment fragment;

	UniversitiesTabClickListener(final DatabaseFragment f) {
		fragment = f;
	}
}
