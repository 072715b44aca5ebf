/*
 * Keeps the slider's dot indicator in step with the pager. Each selected page position is reduced
 * to a slide index, the dot stored as selected is disabled, and the new one is enabled.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener
{
	final HomeFragment.SliderHolder slider;

	BannerPageListener(HomeFragment.SliderHolder holder)
	{
		this.slider = holder;
	}

	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override public void onPageSelected(int position)
	{
		// With 3 slides, page 7 maps to dot 1 (7 % 3). The stored index is the dot that gets
		// disabled on the next selection.
		final int pos = position % slider.slides.size();
		slider.dotGroup.getChildAt(slider.selected).setEnabled(false);
		slider.dotGroup.getChildAt(pos).setEnabled(true);
		slider.selected = pos;
	}

	@Override public void onPageScrollStateChanged(int state)
	{
	}
}
