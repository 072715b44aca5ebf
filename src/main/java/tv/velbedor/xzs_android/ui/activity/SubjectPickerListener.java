/*
 * Saves the subject picked in the selection sheet and shows its label on the selection screen.
 */
package tv.velbedor.xzs_android.ui.activity;

import tv.velbedor.xzs_android.support.api.Prefs;

class SubjectPickerListener implements com.mingle.sweetpick.SweetSheet.OnMenuItemClickListener {

    final ProvinceSubjectSelectActivity activity;

    SubjectPickerListener(ProvinceSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(int index, com.mingle.entity.MenuEntity pickerOption) {
        // Only index 0 maps to arts. Every other index, whatever the menu holds, saves science.
        if (index == 0) {
            Prefs.setSubject(activity.getApplicationContext(), "arts");
            activity.subjectText.setText("文科");
        } else {
            Prefs.setSubject(activity.getApplicationContext(), "science");
            activity.subjectText.setText("理科");
        }
        return true;
    }
};
