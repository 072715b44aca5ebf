/*
 * Base for the app's screens. It gives subclasses helpers for a loading dialog and for snackbars,
 * and it reports resume and pause to the Umeng analytics agent. It also drops a touch-down that
 * comes within 500 ms of the last accepted one. The listener and callback classes beside it call
 * showLoading before a request, then call hideLoading together with showSnackbar or showApiError
 * when the request finishes.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.MotionEvent;
import android.view.View;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.ui.dialog.LoadingDialog;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    // 公用元素
    protected BaseActivity activity;

    private long lastClickTime = 0L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public <T> void showApiError(APIResult<T> r) {
        // A null result or a null message falls back to a fixed text, so callbacks can pass a null
        // response body straight in.
        showSnackbar(r != null && r.message != null ? r.message : "未知错误", false);
    }


    @Override
    protected void onStart() {
        super.onStart();
        activity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is deliberately not saved
    }

    public void showLoading() {
        LoadingDialog.showLoading(getSupportFragmentManager());
    }

    public void hideLoading() {
        LoadingDialog.hideLoading(getSupportFragmentManager());
    }

    public void showSnackbar(String message, boolean with_action) {
        // with_action only chooses the duration: true keeps the bar up indefinitely, but no action
        // is attached here.
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView(), message,
                with_action ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    public void showSnackbarWithAction(String message, String action_text, View.OnClickListener action) {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView(), message, Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        snackbar.setAction(action_text, action);
        snackbar.setActionTextColor(getResources().getColor(android.R.color.holo_red_dark));
        snackbar.show();
    }

    // 防止快速点击
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // 获取事件的Action
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is dropped; returning true consumes the press before any view sees
            // it.
            if (isDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isDoubleClick() {
        boolean flag;
        long currentTime = System.currentTimeMillis();
        long l = currentTime - lastClickTime;
        // The window counts from the last accepted press, because lastClickTime changes only in
        // the else branch. A press at 1000 is accepted, one at 1300 is dropped (gap 300), and one
        // at 1600 is accepted (gap 600). A negative gap, from a clock change, is accepted and
        // resets the time.
        if (0 <= l && l <= 500) {
            flag = true;
        } else {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;
    }
}
