/*
 * Drives the account screens under Robolectric against the server replacement. The replacement
 * lives once per JVM, so users registered here persist across tests, and each new account
 * therefore uses its own phone number. The type and click helpers set text and fire listeners
 * directly, Backend.await idles the main looper until a reply lands, and results are checked both
 * in Prefs and through direct ApiClient calls.
 */
package tv.velbedor.xzs_android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.velbedor.xzs_android.Backend;
import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.User;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.dialog.LoadingDialog;

/** Login, register, password reset and the platform logins, from their own screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private Application app;

    /**
     * Backend.start also clears a failing pattern left by an earlier test, so every test begins
     * with the replacement answering normally.
     */
    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the text directly, with no key events or focus changes.
     */
    private static void type(BaseActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * performClick runs the listener at once; any server reply still arrives later on the main
     * looper, which is why tests follow it with await.
     */
    private static void click(BaseActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void phoneLoginAsksForThePhoneFirstThenStoresTheUser() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.login_button);
        assertEquals("请输入手机号", Backend.snackbar(activity));
        assertNull(Prefs.getToken(app));

        type(activity, R.id.phone_edittext, Backend.USER_PHONE);
        type(activity, R.id.password_edittext, Backend.USER_PASSWORD);
        click(activity, R.id.login_button);
        Backend.await(activity::isFinishing);
        // Result code 1 and a stored token show the screen finished through a successful login;
        // the username, province and unlock flag must match what the replacement holds for
        // USER_PHONE.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertNotNull(Prefs.getToken(app));
        assertEquals("小明", Prefs.getUsername(app));
        assertEquals("北京", Prefs.getProvince(app));
        assertFalse(Prefs.isUserUnlockedAll(app));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.phone_edittext, Backend.USER_PHONE);
        type(activity, R.id.password_edittext, "wrong");
        click(activity, R.id.login_button);
        // The expected message must appear within await's 10 seconds while the screen stays open
        // and stores no token.
        Backend.await(() -> "手机号或密码错误".equals(Backend.snackbar(activity)));
        assertFalse(activity.isFinishing());
        assertNull(Prefs.getToken(app));
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_button);
        // The register button on the login screen starts RegisterActivity; that very intent is
        // used to build the next screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        TextView sendButton = activity.findViewById(R.id.get_verify_code_button);
        // Ten digits fail the format check, and the send button keeps its label, so no code was
        // sent.
        type(activity, R.id.phone_edittext, "1380000000");
        sendButton.performClick();
        Backend.await(() -> "手机号格式错误".equals(Backend.snackbar(activity)));
        assertEquals("获取验证码", sendButton.getText().toString());

        type(activity, R.id.phone_edittext, "13700000005");
        sendButton.performClick();
        Backend.await(() -> "已发送验证码".equals(sendButton.getText().toString()));
        // The code is read back from the replacement's outbox for that phone.
        type(activity, R.id.verify_code_edittext, Backend.smsCode("13700000005"));
        type(activity, R.id.password_edittext, "pw5");
        type(activity, R.id.username_edittext, "注册的人");
        click(activity, R.id.register_button);
        Backend.await(activity::isFinishing);
        assertEquals("注册的人", Prefs.getUsername(app));
        // The stored token must resolve on the server to the same new username.
        assertEquals("注册的人", Backend.call(ApiClient.getApi().getUser(Prefs.getToken(app))).payload.username);
    }

    @Test
    public void passwordResetThenLoginWithTheNewPassword() throws Exception {
        // The account is set up through direct API calls: request a code, then register with that
        // code and the old password.
        String phone = "13700000006";
        Backend.call(ApiClient.getApi().requestSmsCode(phone));
        Backend.call(ApiClient.getApi().register(phone, "old", Backend.smsCode(phone), "忘了密码", null, null));

        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(activity, R.id.phone_edittext, phone);
        click(activity, R.id.get_verify_code_button);
        Backend.await(() -> Backend.smsCode(phone) != null);
        type(activity, R.id.password_edittext, "new");
        type(activity, R.id.verify_code_edittext, Backend.smsCode(phone));
        if (activity.getCurrentFocus() != null) activity.getCurrentFocus().clearFocus();
        click(activity, R.id.submit_button);
        Backend.await(activity::isFinishing);

        // A non-zero code for the old password and 0 for the new one show that the reset took
        // effect on the server.
        assertNotEquals(0, Backend.call(ApiClient.getApi().login(phone, "old")).code);
        assertEquals(0, Backend.call(ApiClient.getApi().login(phone, "new")).code);
    }

    /**
     * Clears any stored token, presses one platform login button on a fresh login screen and waits
     * for it to finish with result code 1. The returned user is the server's record for the token
     * then stored, and its username must match Prefs.
     */
    private User platformLogin(int button) throws Exception {
        Prefs.setToken(app, null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, button);
        Backend.await(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        APIResult<User> user = Backend.call(ApiClient.getApi().getUser(Prefs.getToken(app)));
        assertEquals(0, user.code);
        assertEquals(user.payload.username, Prefs.getUsername(app));
        return user.payload;
    }

    @Test
    public void qqLogin() throws Exception {
        assertTrue(platformLogin(R.id.qq_login_button).username.startsWith("qq_"));
    }

    @Test
    public void weixinLogin() throws Exception {
        assertNotNull(platformLogin(R.id.weixin_login_button).id);
    }

    @Test
    public void weiboLogin() throws Exception {
        assertTrue(platformLogin(R.id.weibo_login_button).username.startsWith("weibo_"));
    }

    @Test
    public void anErrorStatusOnPlatformLoginOrSignUpShowsAMessageAndStays() {
        Prefs.setToken(app, null);
        // One regex covers all three platform login paths and register; requests matching it get a
        // 502 gateway page until the next Backend.start.
        Backend.failing("/v2/(login_qq|login_wechat_by_token|login_weibo|register)");
        // A fresh login screen per button, since each failure must leave its own screen open with
        // the generic message.
        for (int button : new int[]{R.id.qq_login_button, R.id.weixin_login_button, R.id.weibo_login_button}) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(activity, button);
            Backend.await(() -> "未知错误".equals(Backend.snackbar(activity)));
            assertFalse(activity.isFinishing());
        }
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.phone_edittext, "13700000007");
        type(activity, R.id.password_edittext, "pw7");
        type(activity, R.id.verify_code_edittext, "123456");
        type(activity, R.id.username_edittext, "没注册上");
        click(activity, R.id.register_button);
        Backend.await(() -> "未知错误".equals(Backend.snackbar(activity)));
        assertFalse(activity.isFinishing());
        assertNull(Prefs.getToken(app));
    }

    @Test
    public void aSecondPressWithinHalfASecondIsDropped() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // The same down event is dispatched twice at once; the second dispatch must report true,
        // as the dropped press.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        activity.dispatchTouchEvent(down);
        assertTrue(activity.dispatchTouchEvent(down));
        // 510 ms is just past the half-second window, after which isDoubleClick must report false.
        Thread.sleep(510);
        assertFalse(activity.isDoubleClick());
    }

    @Test
    public void loadingShowsAgainAfterItWasDismissedAnotherWay() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.showLoading();
        // Each idle commits the pending fragment transaction before the next lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dialog is found by its "loading" tag and dismissed directly, bypassing hideLoading,
        // so showLoading must notice it is gone and add a new one.
        LoadingDialog dialog = (LoadingDialog) activity.getSupportFragmentManager().findFragmentByTag("loading");
        dialog.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.showLoading();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("loading"));
        activity.hideLoading();
    }
}
