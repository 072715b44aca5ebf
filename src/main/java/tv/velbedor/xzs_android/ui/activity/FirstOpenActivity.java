/*
 * Shows a three-page guide in a ViewPager. Each page has an image and one button. The first page's
 * button exits through FirstOpenExitListener. The buttons on the other two pages finish the
 * activity with a result code that tells the caller which page was left.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;

/**
 * The guide shown on the first start of a version. Its result tells the caller how it was left:
 * skipped, or on to login or registration.
 */
public class FirstOpenActivity extends BaseActivity {

    /**
     * Result values the caller receives: the second page's button finishes with 2 and the third
     * page's with 3.
     */
    static final int PAGE_FIRST = 1;
    static final int PAGE_SECOND = 2;
    static final int PAGE_THIRD = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_open);
        ((ViewPager) findViewById(R.id.view_pager)).setAdapter(new GuidePagerAdapter());
    }

    class GuidePagerAdapter extends PagerAdapter {
        final FirstOpenActivity activity = FirstOpenActivity.this;
        /**
         * images and buttons are read at the same index, so the two arrays must keep the same
         * length. getCount uses images alone.
         */
        private final int[] images = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
        private final String[] buttons = {"跳过", "登录", "注册"};

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so this identity
            // check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = getLayoutInflater().inflate(R.layout.guide_page, container, false);
            ((ImageView) page.findViewById(R.id.image_view)).setImageResource(images[position]);
            TextView button = (TextView) page.findViewById(R.id.guide_button);
            button.setText(buttons[position]);
            // Position 0 (跳过) leaves through the exit listener. Position 1 finishes with
            // PAGE_SECOND and position 2 with PAGE_THIRD.
            if (position == 0) {
                button.setOnClickListener(new FirstOpenExitListener(this, activity));
            } else {
                button.setOnClickListener(new FirstOpenPageListener(activity, position == 1 ? PAGE_SECOND : PAGE_THIRD));
            }
            // The view is inflated with attachToRoot false, so it must be added here. destroyItem
            // removes the same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
