/*
 * Shows a university's introduction details — affiliation, category, address, phone and
 * description — in text views found in onCreateView. setUniversity stores the university and fills
 * the views at once. onCreateView fills them when a university was stored earlier, so bindViews
 * relies on both the views and the university being set.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.University;

public class UniversityIntroductionFragment extends BaseFragment {
    private University university;
    private View rootView;
    private TextView affiliatedToView;
    private TextView categoryView;
    private TextView addressView;
    private TextView phoneView;
    private TextView introductionView;

    public void setUniversity(University university) {
        this.university = university;
        bindViews();
    }

    /**
     * Each model field goes straight to setText, with no placeholder for missing values.
     */
    private void bindViews() {
        affiliatedToView.setText(university.affiliatedTo);
        categoryView.setText(university.category);
        addressView.setText(university.address);
        phoneView.setText(university.phone);
        introductionView.setText(university.introduction);
    }

    /**
     * Only calls super; this fragment reads no arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_university_introduction, container, false);
        affiliatedToView = (TextView) rootView.findViewById(R.id.affiliated_to_text_view);
        categoryView = (TextView) rootView.findViewById(R.id.category_text_view);
        addressView = (TextView) rootView.findViewById(R.id.address_text_view);
        phoneView = (TextView) rootView.findViewById(R.id.tel_text_view);
        introductionView = (TextView) rootView.findViewById(R.id.introduction_text_view);
        // Covers a university stored before the view existed.
        if (university != null) {
            bindViews();
        }
        return rootView;
    }


}
