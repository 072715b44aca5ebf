/*
 * Opens the topic search screen from the database fragment's search button, starting it with the
 * fragment's context and no extras.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.view.View;

import tv.velbedor.xzs_android.ui.activity.SearchTopicsActivity;

class SearchClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getContext(), SearchTopicsActivity.class);
		fragment.startActivity(intent);
	}
	
	final DatabaseFragment fragment;

	SearchClickListener(final DatabaseFragment f) {
		fragment = f;
	}
}
