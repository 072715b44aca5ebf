package com.mingle.sweetpick;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mingle.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SweetSheet bottom-sheet picker (the picker library is not served): show() lays
 * a sheet of the entries over the given root view; a tap on an entry calls the listener with its
 * index and entry, and the sheet closes when the listener answers true.
 */
public class SweetSheet {
    public interface OnMenuItemClickListener {
        boolean onItemClick(int position, MenuEntity menuEntity);
    }

    private final ViewGroup root;
    private final List<MenuEntity> entries = new ArrayList<>();
    private DimEffect effect = new DimEffect(0);
    private OnMenuItemClickListener listener;

    public SweetSheet(RelativeLayout root) {
        this.root = root;
    }

    public void setMenuList(List<MenuEntity> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
    }

    /**
     * The delegate is ignored, so the sheet is always a plain list, where the library picks its
     * layout by delegate.
     */
    public void setDelegate(RecyclerViewDelegate delegate) {
    }

    public void setBackgroundEffect(DimEffect effect) {
        this.effect = effect;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The sheet appears and closes without the library's animation.
     */
    public void show() {
        final FrameLayout cover = new FrameLayout(root.getContext());
        cover.setBackgroundColor(Color.argb((int) (0x88 * effect.value), 0, 0, 0));
        cover.setClickable(true);
        ScrollView scroll = new ScrollView(root.getContext());
        scroll.setBackgroundColor(Color.WHITE);
        LinearLayout list = new LinearLayout(root.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < entries.size(); i++) {
            final int index = i;
            final MenuEntity entry = entries.get(i);
            TextView item = new TextView(root.getContext());
            item.setText(entry.title);
            item.setTextColor(entry.titleColor);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null || listener.onItemClick(index, entry)) {
                        root.removeView(cover);
                    }
                }
            });
            list.addView(item);
        }
        scroll.addView(list);
        cover.addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
        root.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
