/*
 * Reacts to a choice in the province sheet by saving the picked option's title as the province
 * preference and showing it in the activity's province label.
 */
package tv.velbedor.xzs_android.ui.activity;

import tv.velbedor.xzs_android.support.api.Prefs;

class ProvincePickerListener implements com.mingle.sweetpick.SweetSheet.OnMenuItemClickListener {

    final ProvinceSubjectSelectActivity activity;

    ProvincePickerListener(ProvinceSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(int i, com.mingle.entity.MenuEntity pickerOption) {
        Prefs.setProvince(activity.getApplicationContext(), pickerOption.title.toString());
        activity.provinceText.setText(pickerOption.title.toString());
        // Returning true reports the click to the sheet as handled.
        return true;
    }
}
