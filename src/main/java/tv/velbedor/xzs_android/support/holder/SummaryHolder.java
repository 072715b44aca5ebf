/*
 * Bundles an icon view with title and value text views as public fields.
 */
package tv.velbedor.xzs_android.support.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class SummaryHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView valueView;
}
