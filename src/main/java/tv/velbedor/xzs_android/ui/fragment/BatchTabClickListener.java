/*
 * Switches the database pager to its third page, index 2, when the batch tab is clicked.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.view.View;

class BatchTabClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		fragment.viewPager.setCurrentItem(2);
	}
	
	final DatabaseFragment fragment;

	BatchTabClickListener(final DatabaseFragment f) {
		fragment = f;
	}
}
