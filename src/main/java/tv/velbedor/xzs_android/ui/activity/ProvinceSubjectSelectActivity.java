package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.mingle.b.a_2;
import com.mingle.d.h;
import com.mingle.d.k;
import com.mingle.d.o;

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

        if (Prefs.getSubject(this) == null) {
            subjectText.setText("(请选择)");
        } else {
            subjectText.setText(TextUtils.equals(Prefs.getSubject(this), "arts") ? "文科" : "理科");
        }
        if (Prefs.getProvince(this) == null) {
            provinceText.setText("(请选择)");
        } else {
            provinceText.setText(Prefs.getProvince(this));
        }

        subjectContainer.setOnClickListener(new ProvinceSubjectNextListener(this));
        provinceContainer.setOnClickListener(new ProvinceSubjectConfirmListener(this));

        findViewById(R.id.batch_button).setOnClickListener(new ProvinceSubjectBatchListener(this));
        findViewById(R.id.score_button).setOnClickListener(new ProvinceSubjectScoreQueryListener(this));
    }

    final void showSubjectPicker() {
        RelativeLayout parentView = (RelativeLayout) findViewById(R.id.root_layout);
        o pickerPopWin = new o(parentView);
        ArrayList<a_2> datas = new ArrayList<>();
        a_2 p = new a_2();
        p.c = "文科";
        p.b = 0xFF666666;
        datas.add(p);
        a_2 p2 = new a_2();
        p2.c = "理科";
        p2.b = 0xFF666666;
        datas.add(p2);
        pickerPopWin.a(datas);
        pickerPopWin.a(new k(true));
        pickerPopWin.a(new h(1.0F));
        pickerPopWin.a(new SubjectPickerListener(this));

        pickerPopWin.d();
    }

    final void showProvincePicker() {
        RelativeLayout parentView = (RelativeLayout) findViewById(R.id.root_layout);
        o pickerPopWin = new o(parentView);
        ArrayList<a_2> datas = new ArrayList<>();
        for(String province: AppConstants.provinceNames) {
            a_2 p = new a_2();
            p.c = province;
            p.b = 0xFF666666;
            datas.add(p);
        }
        pickerPopWin.a(datas);
        pickerPopWin.a(new k(true));
        pickerPopWin.a(new h(1.0F));
        pickerPopWin.a(new ProvincePickerListener(this));
        pickerPopWin.d();
    }
}
