/*
 * Routes taps on the five-tile wish grid, whose positions follow wishNames in
 * WishesSearchFragment. Position 0 always opens BatchActivity. Positions 1, 3 and 4 open
 * WishesPreviewActivity with a title and a preview image for users who have not unlocked
 * everything, and WishWebviewActivity with the same title and a form URL for those who have.
 * Position 2 has no preview, so locked users get the fragment's VIP dialog instead.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BatchActivity;
import tv.velbedor.xzs_android.ui.activity.WishWebviewActivity;
import tv.velbedor.xzs_android.ui.activity.WishesPreviewActivity;

class WishGridClickListener implements AdapterView.OnItemClickListener {

    final WishesSearchFragment fragment;

    WishGridClickListener(WishesSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent;

        // Positions past 4 match no case and are ignored. A new tile in wishNames needs a case
        // here with matching title extras.
        switch (position) {

            case 0: // 批次线
                intent = new Intent(fragment.getActivity(), BatchActivity.class);
                fragment.startActivity(intent);
                break;

            case 1: // 性格测试

                // The preview gets the drawable id in the image_res extra, and its title extra
                // matches the one used by the unlocked branch.
                if (!Prefs.isUserUnlockedAll(fragment.getContext())) {

                    intent = new Intent(fragment.getActivity(), WishesPreviewActivity.class);
                    intent.putExtra("title", "性格测试");
                    intent.putExtra("image_res", R.drawable.xinggeceshi);
                    fragment.startActivity(intent);

                } else {
                    // An unlocked user gets the web form itself, passed as url together with the
                    // same title.
                    intent = new Intent(fragment.getActivity(), WishWebviewActivity.class);
                    intent.putExtra("title", "性格测试");
                    intent.putExtra("url", "https://jinshuju.net/f/FWugAc");
                    fragment.startActivity(intent);
                }
                break;

            case 2: // 智能填报

                // Unlike the other gated tiles, this one has no preview image, so a locked user
                // sees the VIP dialog.
                if (!Prefs.isUserUnlockedAll(fragment.getActivity())) {
                    fragment.showVipDialog();
                } else {
                    intent = new Intent(fragment.getActivity(), WishWebviewActivity.class);
                    intent.putExtra("title", "智能填报");
                    intent.putExtra("url", "https://jinshuju.net/f/RcEyRG");
                    fragment.startActivity(intent);
                }
                break;

            case 3: // 志愿分析

                if (!Prefs.isUserUnlockedAll(fragment.getContext())) {

                    intent = new Intent(fragment.getActivity(), WishesPreviewActivity.class);
                    intent.putExtra("title", "志愿分析");
                    intent.putExtra("image_res", R.drawable.monizhiyuanfenxi);
                    fragment.startActivity(intent);
                } else {
                    intent = new Intent(fragment.getActivity(), WishWebviewActivity.class);
                    intent.putExtra("title", "志愿分析");
                    intent.putExtra("url", "https://jinshuju.net/f/I73BUS");
                    fragment.startActivity(intent);
                }
                break;

            // Same preview-or-form split as positions 1 and 3.
            case 4:

                if (!Prefs.isUserUnlockedAll(fragment.getContext())) { // 同分考生去向
                    intent = new Intent(fragment.getActivity(), WishesPreviewActivity.class);
                    intent.putExtra("title", "同分考生去向");
                    intent.putExtra("image_res", R.drawable.tongfenkaoshengquxiang);
                    fragment.startActivity(intent);
                } else {
                    intent = new Intent(fragment.getActivity(), WishWebviewActivity.class);
                    intent.putExtra("title", "同分考生去向");
                    intent.putExtra("url", "https://jinshuju.net/f/pH7yWe");
                    fragment.startActivity(intent);
                }
                break;

        }

    }
}
