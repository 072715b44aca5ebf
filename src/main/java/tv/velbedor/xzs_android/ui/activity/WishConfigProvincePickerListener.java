package tv.velbedor.xzs_android.ui.activity;

import tv.velbedor.xzs_android.support.api.Prefs;

/**
 * Handles a pick in the province sheet. The picked item's title is saved through Prefs and shown
 * in the province text view, and true is returned to the sheet.
 */
class WishConfigProvincePickerListener implements com.mingle.sweetpick.SweetSheet.OnMenuItemClickListener {

    final WishConfigActivity activity;

    WishConfigProvincePickerListener(WishConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(int position, com.mingle.entity.MenuEntity pickerOption) {
        Prefs.setProvince(activity.getApplicationContext(), pickerOption.title.toString());
        activity.provinceText.setText(pickerOption.title.toString());
        return true;
    }
}
