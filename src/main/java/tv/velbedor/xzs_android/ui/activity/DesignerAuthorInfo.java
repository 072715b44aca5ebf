package tv.velbedor.xzs_android.ui.activity;

import tv.velbedor.xzs_android.R;

/**
 * A second fixed entry. owner.super() ties the inherited AuthorItem to its enclosing AuthorAdapter
 * instance.
 */
class DesignerAuthorInfo extends AuthorActivity.AuthorAdapter.AuthorItem {
    final AuthorActivity.AuthorAdapter group;
    final AuthorActivity activity;

    DesignerAuthorInfo(AuthorActivity.AuthorAdapter owner, AuthorActivity activity) {
        owner.super();

        this.group = owner;
        this.activity = activity;

        title = "Sam";
        detail = "首席设计师 首席动画师 健身狂人";
        link = "http://social.example/author2";
        tag = "Sam 的新浪微博";
        imageResId = R.drawable.qie;
    }
}
