/*
 * Lets the user set subject, province and score, all kept in Prefs. onCreate shows the stored
 * values and gives each control its own listener, each holding this activity. showProvincePicker
 * and showScoreDialog open the two pickers, whose choices go to WishConfigProvincePickerListener
 * and WishScoreDialogListener. finish() is overridden so the screen stays open until all three
 * values are stored.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.support.constants.AppConstants;

/**
 * 设置用户的学科、省份和分数
 */
public class WishConfigActivity extends BaseActivity {

    ImageView scienceButton;
    ImageView artsButton;
    TextView provinceText;
    TextView scoreText;
    private ImageView okButton;
    private View scoreContainer;
    private View provinceContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_config);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new WishConfigCloseClickListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("我的分数");

        provinceContainer = findViewById(R.id.province_container);
        scoreContainer = findViewById(R.id.score_container);
        provinceText = (TextView) findViewById(R.id.province_text_view);
        scoreText = (TextView) findViewById(R.id.score_text_view);
        scienceButton = (ImageView) findViewById(R.id.science_button);
        artsButton = (ImageView) findViewById(R.id.arts_button);
        okButton = (ImageView) findViewById(R.id.ok_button);
        // Only the exact values "science" and "arts" switch a button to its selected image; a null
        // or any other subject leaves both buttons as laid out.
        if ("science".equals(Prefs.getSubject(this))) {
            scienceButton.setImageResource(R.drawable.science_selected);
        }
        if ("arts".equals(Prefs.getSubject(this))) {
            artsButton.setImageResource(R.drawable.arts_selected);
        }
        // A missing province leaves the layout's own text in place.
        if (Prefs.getProvince(this) != null) {
            provinceText.setText(Prefs.getProvince(this));
        }
        // A stored score of 0 counts as unset and shows the placeholder "000"; a stored score of
        // 512 shows "512".
        if (Prefs.getScore(this) != 0) {
            scoreText.setText(Prefs.getScore(this) + "");
        }else{
            scoreText.setText("000");
        }
        provinceContainer.setOnClickListener(new WishConfigProvinceClickListener(this));
        scoreContainer.setOnClickListener(new WishConfigScoreClickListener(this));
        scienceButton.setOnClickListener(new WishConfigScienceClickListener(this));
        artsButton.setOnClickListener(new WishConfigArtsClickListener(this));
        okButton.setOnClickListener(new WishConfigFinishListener(this));
    }

    @Override
    public void finish() {
        // Checks run subject, then province, then score, and only the first missing value is
        // reported. With all three stored, super.finish() closes the screen. Every finish() call
        // on this activity goes through these checks, so finish() does not close it until all
        // three are set.
        if (Prefs.getSubject(this) == null) showSnackbar("请选择学科", false);
        else if (Prefs.getProvince(this) == null) showSnackbar("请选择省份", false);
        else if (Prefs.getScore(this) == 0) showSnackbar("请输入分数", false);
        else super.finish();
    }

    /**
     * Builds one popup entry per name in AppConstants.provinceNames, in that order, each with the
     * same colour value. The choice is handled by WishConfigProvincePickerListener.
     */
    final void showProvincePicker() {
        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        com.mingle.sweetpick.SweetSheet popup = new com.mingle.sweetpick.SweetSheet(rootLayout);
        final ArrayList<com.mingle.entity.MenuEntity> list = new ArrayList<>();
        for (String provinceName : AppConstants.provinceNames) {
            com.mingle.entity.MenuEntity po = new com.mingle.entity.MenuEntity();
            po.title = provinceName;
            // Opaque grey in ARGB: alpha 0xff, then 0x66 for each of red, green and blue.
            po.titleColor = 0xff666666;
            list.add(po);
        }
        popup.setMenuList(list);
        popup.setDelegate(new com.mingle.sweetpick.RecyclerViewDelegate(true));
        popup.setBackgroundEffect(new com.mingle.sweetpick.DimEffect(1.0f));
        popup.setOnMenuItemClickListener(new WishConfigProvincePickerListener(this));
        popup.show();
    }

    final void showScoreDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_view_score, (ViewGroup) findViewById(R.id.dialog_score_view));
        EditText scoreEditText = (EditText) dialogView.findViewById(R.id.score_edit_text);
        // With no stored score the field starts empty rather than holding the "000" placeholder.
        // Otherwise it is prefilled from scoreText, which onCreate set from Prefs.
        if (Prefs.getScore(this) == 0) {
            scoreEditText.setText("");
        } else {
            scoreEditText.setText(scoreText.getText() + "");
        }
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle("请输入分数");
        // WishScoreDialogListener receives the EditText so it can read the entered score when the
        // positive button is pressed. The negative button has no listener and only dismisses the
        // dialog.
        dialogBuilder.setPositiveButton("确定", new WishScoreDialogListener(this, scoreEditText));
        dialogBuilder.setNegativeButton("取消", null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.create().show();
    }
}
