/*
 * Opens the video player for a tapped slider entry: the slide position indexes the adapter's
 * sliderVideos array, so it must be a valid index, and that entry's videoId reaches VideoActivity
 * as the "videoId" extra.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import tv.velbedor.xzs_android.ui.activity.VideoActivity;

class SliderVideoClickListener implements HomeFragment.SliderHolder.SliderListener {
    final HomeFragment.TopicsAdapter adapter;

    SliderVideoClickListener(HomeFragment.TopicsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSlideClicked(int position) {
        Intent intent = new Intent(adapter.homeFragment.getContext(), VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", adapter.sliderVideos[position].videoId);
        intent.putExtras(bundle);
        adapter.homeFragment.startActivity(intent);
    }
}
