/*
 * Score search screen: the user types a score and picks a university search or a major search.
 * Both search listeners call canSearch, then getScore, and open their result activity with the
 * score. Touching or tapping the background hides the keyboard and clears the score field's focus.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

public class SearchFragment extends BaseFragment {

    private View rootView;

    /**
     * Package-private so the listener classes can read it and clear its focus.
     */
    EditText scoreEdit;
    private Button universityButton;
    private Button majorButton;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstance) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        rootView.setOnTouchListener(new SearchTouchListener(this));
        universityButton = (Button) rootView.findViewById(R.id.search_university_button);
        majorButton = (Button) rootView.findViewById(R.id.search_major_button);
        scoreEdit = (EditText) rootView.findViewById(R.id.score_edit_text);
        rootView.setOnClickListener(new ClearFocusClickListener(this));
        universityButton.setOnClickListener(new UniversitySearchClickListener(this));
        majorButton.setOnClickListener(new MajorSearchClickListener(this));
        return rootView;
    }

    /**
     * Checks run in this order: province and subject stored, field not empty, then score from 300
     * to 810 inclusive. The first check that fails shows its snackbar and returns false. For
     * example, "250" fails the low check, while "810" passes.
     */
    Boolean canSearch() {
        if (Prefs.getProvince(getContext()) == null || Prefs.getSubject(getContext()) == null) {
            ((BaseActivity) getActivity())
                    .showSnackbar("Hi~先完善一下你的用户信息吧", false);
            return false;
        }
        // Without this check, an empty field would read as 0 from getScore and show the too-low
        // message instead.
        if (scoreEdit.getText().toString().isEmpty()) {
            ((BaseActivity) getActivity()).showSnackbar("先输入分数吧~", false);
            return false;
        }
        if (getScore() < 300) {
            ((BaseActivity) getActivity()).showSnackbar("你输入的分数也太低啦^_^", false);
            return false;
        }
        if (getScore() > 810) {
            ((BaseActivity) getActivity()).showSnackbar("你输入的分数太高啦", false);
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for an empty field. Any other text goes to Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    final int getScore() {
        return scoreEdit.getText().toString().isEmpty() ? 0 :
                Integer.parseInt(scoreEdit.getText().toString());
    }
}
