package com.mingle.d;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mingle.b.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bottom-sheet picker (the picker library is not served): d() lays a sheet of
 * the entries over the given root view; a tap on an entry calls the listener with its index and
 * entry, and the sheet closes when the listener answers true.
 */
public class o {
    public interface a_2 {
        boolean a(int index, com.mingle.b.a_2 entry);
    }

    private final ViewGroup root;
    private final List<com.mingle.b.a_2> entries = new ArrayList<>();
    private k dim = new k(false);
    private h height = new h(0.5f);
    private a_2 listener;

    public o(View root) {
        this.root = (ViewGroup) root;
    }

    public void a(List<com.mingle.b.a_2> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
    }

    public void a(k dim) {
        this.dim = dim;
    }

    public void a(h height) {
        this.height = height;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void d() {
        final FrameLayout cover = new FrameLayout(root.getContext());
        cover.setBackgroundColor(dim.dim ? 0x88000000 : Color.TRANSPARENT);
        cover.setClickable(true);
        ScrollView scroll = new ScrollView(root.getContext());
        scroll.setBackgroundColor(Color.WHITE);
        LinearLayout list = new LinearLayout(root.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < entries.size(); i++) {
            final int index = i;
            final com.mingle.b.a_2 entry = entries.get(i);
            TextView item = new TextView(root.getContext());
            item.setText(entry.c);
            item.setTextColor(entry.b);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null || listener.a(index, entry)) {
                        root.removeView(cover);
                    }
                }
            });
            list.addView(item);
        }
        scroll.addView(list);
        int maxHeight = (int) (root.getResources().getDisplayMetrics().heightPixels * height.ratio);
        cover.addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight, Gravity.BOTTOM));
        root.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
