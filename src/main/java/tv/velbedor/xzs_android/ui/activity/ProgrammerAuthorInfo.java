package tv.velbedor.xzs_android.ui.activity;

import tv.velbedor.xzs_android.R;

/**
 * A fixed author entry. The fields below are assigned once, after the owning group is bound.
 */
class ProgrammerAuthorInfo extends AuthorActivity.AuthorAdapter.AuthorItem {
    final AuthorActivity.AuthorAdapter group;
    final AuthorActivity activity;

    ProgrammerAuthorInfo(AuthorActivity.AuthorAdapter owner, AuthorActivity activity) {
        // AuthorItem is an inner class, so it must be created against an owning AuthorAdapter
        // instance first.
        owner.super();

        this.group = owner;
        this.activity = activity;

        title = "Alex";
        detail = "首席程序猿 首席吉他手 首席诗人";
        link = "http://social.example/author1";
        tag = "Alex 的新浪微博";
        imageResId = R.drawable.eric;
    }
}
