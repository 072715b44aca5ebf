package tv.velbedor.xzs_android.ui.activity;

import tv.velbedor.xzs_android.support.api.Prefs;

class WishConfigSelectCallback implements com.mingle.d.o.a_2 {

    final WishConfigActivity activity;

    WishConfigSelectCallback(WishConfigActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the same string in prefs and in the province label so both stay in step; always
     * returns true.
     */
    @Override
    public boolean a(int position, com.mingle.b.a_2 pickerOption) {
        Prefs.setProvince(activity.getApplicationContext(), pickerOption.c.toString());
        activity.provinceText.setText(pickerOption.c.toString());
        return true;
    }
}
