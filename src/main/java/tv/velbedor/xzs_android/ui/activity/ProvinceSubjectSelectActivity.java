/*
 * Lets the user choose the subject stream and the province that the searches use, and shows the
 * current values read from Prefs. Tapping either row opens a bottom sheet of choices, and
 * SubjectPickerListener or ProvincePickerListener, which receive this activity, handle the pick.
 * The two buttons lead on through their own listeners. subjectText and provinceText are
 * package-visible, so the listener classes in this package can reach them.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.RecyclerViewDelegate;
import com.mingle.sweetpick.SweetSheet;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.support.constants.AppConstants;

public class ProvinceSubjectSelectActivity extends BaseActivity {

    private TextView detailText;

    private View subjectContainer;
    private View provinceContainer;
    private View extraContainer;

    TextView subjectText;
    TextView provinceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_subject_select);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ProvinceSubjectFinishListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("高考志愿检索");

        subjectContainer = findViewById(R.id.subject_container);
        provinceContainer = findViewById(R.id.province_container);

        subjectText = (TextView) subjectContainer.findViewById(R.id.detail_text_view);
        provinceText = (TextView) provinceContainer.findViewById(R.id.detail_text_view);

        // A null preference means nothing has been chosen yet, so the row shows the (请选择) "please
        // choose" placeholder.
        if (Prefs.getSubject(this) == null) {
            subjectText.setText("(请选择)");
        } else {
            // A stored "arts" shows 文科 (arts stream); any other non-null value shows 理科 (science
            // stream).
            subjectText.setText(TextUtils.equals(Prefs.getSubject(this), "arts") ? "文科" : "理科");
        }
        if (Prefs.getProvince(this) == null) {
            provinceText.setText("(请选择)");
        } else {
            provinceText.setText(Prefs.getProvince(this));
        }

        subjectContainer.setOnClickListener(new ProvinceSubjectPickSubjectListener(this));
        provinceContainer.setOnClickListener(new ProvinceSubjectPickProvinceListener(this));

        findViewById(R.id.batch_button).setOnClickListener(new ProvinceSubjectBatchListener(this));
        findViewById(R.id.score_button).setOnClickListener(new ProvinceSubjectScoreQueryListener(this));
    }

    /**
     * Builds a new two-entry sheet on every call and attaches it to root_layout, which must be a
     * RelativeLayout for the cast to succeed.
     */
    final void showSubjectPicker() {
        RelativeLayout parentView = (RelativeLayout) findViewById(R.id.root_layout);
        SweetSheet pickerPopWin = new SweetSheet(parentView);
        ArrayList<MenuEntity> datas = new ArrayList<>();
        // The menu lists 文科 first and then 理科, both in the same grey.
        MenuEntity p = new MenuEntity();
        p.title = "文科";
        p.titleColor = 0xFF666666;
        datas.add(p);
        MenuEntity p2 = new MenuEntity();
        p2.title = "理科";
        p2.titleColor = 0xFF666666;
        datas.add(p2);
        pickerPopWin.setMenuList(datas);
        pickerPopWin.setDelegate(new RecyclerViewDelegate(true));
        // Dims the screen behind the open sheet.
        pickerPopWin.setBackgroundEffect(new DimEffect(1.0F));
        pickerPopWin.setOnMenuItemClickListener(new SubjectPickerListener(this));

        pickerPopWin.show();
    }

    /**
     * Builds a sheet with one entry for each name in AppConstants.provinceNames, in that order.
     */
    final void showProvincePicker() {
        RelativeLayout parentView = (RelativeLayout) findViewById(R.id.root_layout);
        SweetSheet pickerPopWin = new SweetSheet(parentView);
        ArrayList<MenuEntity> datas = new ArrayList<>();
        for(String province: AppConstants.provinceNames) {
            MenuEntity p = new MenuEntity();
            p.title = province;
            p.titleColor = 0xFF666666;
            datas.add(p);
        }
        pickerPopWin.setMenuList(datas);
        pickerPopWin.setDelegate(new RecyclerViewDelegate(true));
        pickerPopWin.setBackgroundEffect(new DimEffect(1.0F));
        pickerPopWin.setOnMenuItemClickListener(new ProvincePickerListener(this));
        pickerPopWin.show();
    }
}
