package tv.velbedor.xzs_android.ui.activity;

import tv.velbedor.xzs_android.support.api.Prefs;

class ProvincePickerListener implements com.mingle.d.o.a_2 {

    final ProvinceSubjectSelectActivity activity;

    ProvincePickerListener(ProvinceSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(int i, com.mingle.b.a_2 pickerOption) {
        // The index is ignored; the same c text is saved to Prefs and shown in the label.
        Prefs.setProvince(activity.getApplicationContext(), pickerOption.c.toString());
        activity.provinceText.setText(pickerOption.c.toString());
        return true;
    }
}
