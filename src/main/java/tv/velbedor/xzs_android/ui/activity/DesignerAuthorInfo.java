package tv.velbedor.xzs_android.ui.activity;

import tv.velbedor.xzs_android.R;

/**
 * A second fixed entry. owner.super() ties the inherited AuthorEntry to its enclosing AuthorGroup
 * instance.
 */
class DesignerAuthorInfo extends AuthorActivity.AuthorGroup.AuthorEntry {
    final AuthorActivity.AuthorGroup group;
    final AuthorActivity activity;

    DesignerAuthorInfo(AuthorActivity.AuthorGroup owner, AuthorActivity activity) {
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
