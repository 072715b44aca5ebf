/*
 * Groups the views of one item as public fields. Single views cover the item itself, and lists
 * hold views for repeated entries. Callers fill and read every field directly, and each list stays
 * null until a caller assigns it.
 */
package tv.velbedor.xzs_android.support.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemViewHolder {
    public View container;
    public ImageView iconView;
    public TextView followCountView;
    public TextView titleView;
    public TextView videoCountView;
    public TextView playCountView;
    public TextView subtitleView;

    public ArrayList<View> containers;
    public ArrayList<ImageView> iconViews;

    public ArrayList<TextView> commentCountViews;
    public ArrayList<TextView> universityNameViews;
    public ArrayList<TextView> shortDescViews;
    public ArrayList<TextView> playCountViews;
    public ArrayList<TextView> videoNameViews;
}
