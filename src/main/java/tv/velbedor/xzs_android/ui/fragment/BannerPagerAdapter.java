package tv.velbedor.xzs_android.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapter
{
	final HomeFragment.SliderHolder slider;
	final HomeFragment.SliderHolder.SliderListener listener;

	BannerPagerAdapter(HomeFragment.SliderHolder b, HomeFragment.SliderHolder.SliderListener listener)
	{
		this.slider = b;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// An effectively endless page count lets the slider keep scrolling; every position maps
		// back to a real slide view by modulo. With fewer than four slides the pager's neighbouring
		// pages would share a view, so the count is then the slide count.
		return slider.slides.size() < 4 ? slider.slides.size() : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(slider.slides.get(position % slider.slides.size()));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With 3 views, position 7 reuses view 1 (7 % 3). An empty slide list makes the modulo
		// throw ArithmeticException.
		View view = slider.slides.get(position % slider.slides.size());
		view.setOnClickListener(new BannerItemClickListener(this, position));
		container.addView(view);
		return view;
	}
}
