/*
 * Defines one fixed entry for the author list, filling the inherited title, detail, link, tag and
 * image fields with constants.
 */
package tv.velbedor.xzs_android.ui.activity;

import tv.velbedor.xzs_android.R;

class AuthorProfileItem extends AuthorActivity.AuthorAdapter.AuthorItem {

    final AuthorActivity.AuthorAdapter group;
    final AuthorActivity activity;

    AuthorProfileItem(AuthorActivity.AuthorAdapter group, AuthorActivity activity) {
        // An inner-class item needs its enclosing adapter instance, supplied through
        // group.super().
        group.super();
        this.group = group;
        this.activity = activity;
        title = "Mira";
        detail = "首席采访师 首席会计师 首席大厨";
        link = "http://weibo.com/u/1000000000";
        tag = "Mira 的新浪微博";
        imageResId = R.drawable.vanna;
    }
}
