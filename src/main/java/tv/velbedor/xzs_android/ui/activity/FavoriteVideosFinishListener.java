package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

/**
 * Click listener that closes the FavoriteVideosActivity it was built with by calling finish.
 */
class FavoriteVideosFinishListener implements View.OnClickListener {

    final FavoriteVideosActivity activity;

    FavoriteVideosFinishListener(FavoriteVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
