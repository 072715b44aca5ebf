/*
 * Handles a tap on an author list row by passing the link of the item at the bound position to the
 * activity's openUrl.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class AuthorItemClickListener implements View.OnClickListener {
    final AuthorActivity.AuthorAdapter adapter;
    final int position;

    AuthorItemClickListener(AuthorActivity.AuthorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.openUrl(adapter.items.get(position).link);
    }
}
