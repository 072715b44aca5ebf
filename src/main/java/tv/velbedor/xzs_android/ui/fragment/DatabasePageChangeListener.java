/*
 * Marks the selected database tab by its text size: on each page selection all three tabs drop to
 * 16sp, then the tab for the new page grows to 19sp.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;

class DatabasePageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int position) {
		// Resetting all three first leaves exactly one tab enlarged. Any position other than 0 or
		// 1 counts as the batch tab, so selecting 1 makes majors 19sp and the rest 16sp.
		fragment.universitiesTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		fragment.majorsTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		fragment.batchTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		if (position == 0) fragment.universitiesTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0f);
		else if (position == 1) fragment.majorsTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0f);
		else fragment.batchTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0f);
	}
	
	final DatabaseFragment fragment;

	DatabasePageChangeListener(final DatabaseFragment f) {
		fragment = f;
	}
}
