/*
 * Bundles a detail entry's container, image view and four text views as public fields that callers
 * set and read directly.
 */
package tv.velbedor.xzs_android.support.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DetailHolder {
    public View container;
    public ImageView imageView;
    public TextView commentCountView;
    public TextView titleView;
    public TextView playCountView;
    public TextView subtitleView;
}
