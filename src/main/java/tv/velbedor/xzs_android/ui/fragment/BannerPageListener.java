package tv.velbedor.xzs_android.ui.fragment;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener
{
	final HomeFragment.SliderHolder banner;

	BannerPageListener(HomeFragment.SliderHolder holder)
	{
		this.banner = holder;
	}

	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override public void onPageSelected(int position)
	{
		final int pos = position % banner.dots.size();
		// Disable the old dot before enabling the new one; selected must always be a valid child
		// index of dotGroup.
		banner.dotGroup.getChildAt(banner.selected).setEnabled(false);
		banner.dotGroup.getChildAt(pos).setEnabled(true);
		banner.selected = pos;
	}

	@Override public void onPageScrollStateChanged(int state)
	{
	}
}
