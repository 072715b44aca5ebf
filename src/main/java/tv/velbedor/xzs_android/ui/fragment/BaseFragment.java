/*
 * Empty abstract base that MajorsFragment and MeFragment extend.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
