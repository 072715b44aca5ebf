/*
 * Gives each registered view a context menu with a single entry, "取消收藏". It has group 0, item id 0
 * and order 0; a selection handler identifies the entry by id 0.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.ContextMenu;
import android.view.View;

class FavoriteVideosContextMenuListener implements View.OnCreateContextMenuListener {

    final FavoriteVideosActivity activity;

    FavoriteVideosContextMenuListener(FavoriteVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 0, 0, "取消收藏");
    }
}
