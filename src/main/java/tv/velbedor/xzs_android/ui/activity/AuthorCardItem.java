/*
 * Supplies one fixed entry for the author list, with every display field set from constants in the
 * constructor.
 */
package tv.velbedor.xzs_android.ui.activity;

import tv.velbedor.xzs_android.R;

class AuthorCardItem extends AuthorActivity.AuthorAdapter.AuthorItem {
    final AuthorActivity.AuthorAdapter owner;
    final AuthorActivity activity;

    AuthorCardItem(AuthorActivity.AuthorAdapter owner, AuthorActivity activity) {
        // AuthorItem is an inner class of AuthorAdapter, so owner.super() supplies its enclosing
        // instance.
        owner.super();
        this.owner = owner;
        this.activity = activity;
        this.title = "Alex";
        this.detail = "首席产品狗 首席人力师 首席杂工";
        this.link = "http://weibo.example/alex";
        this.tag = "Alex 的新浪微博";
        this.imageResId = R.drawable.edison;
    }
}
