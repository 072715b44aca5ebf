package tv.velbedor.xzs_android.support.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemViewHolder {
    public View container;
    public ImageView iconView;
    public TextView timeView;
    public TextView titleView;
    public TextView statusView;
    public TextView priceView;
    public TextView subtitleView;

    public ArrayList<View> containers;
    public ArrayList<ImageView> iconViews;

    public ArrayList<TextView> timeViews;
    public ArrayList<TextView> titleViews;
    public ArrayList<TextView> statusViews;
    public ArrayList<TextView> priceViews;
    public ArrayList<TextView> subtitleViews;
}
