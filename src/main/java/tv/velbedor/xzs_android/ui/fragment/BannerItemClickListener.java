package tv.velbedor.xzs_android.ui.fragment;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener
{
	final BannerPagerAdapter adapter;
	final int position;

	BannerItemClickListener(BannerPagerAdapter a, int p)
	{
		this.adapter = a;
		this.position = p;
	}

	@Override
	public void onClick(View view)
	{
		// Reduce the raw pager position to a slide index before reporting the click.
		int pos = position % adapter.slider.slides.size();
		adapter.listener.onSlideClicked(pos);
	}
}
