/*
 * Wires the login form and the QQ, WeChat and Weibo buttons to their listeners. It keeps the
 * UMShareAPI instance, and an optional Weibo SsoHandler, for those third-party flows.
 * onActivityResult forwards every result to UMShareAPI, and to the Weibo handler once one is set,
 * so those flows can complete. onLoginSuccess writes the returned user into Prefs.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.umeng.socialize.UMShareAPI;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.User;
import tv.velbedor.xzs_android.support.api.Prefs;

/**
 * Login by phone and password, or through QQ, WeChat or Weibo. A successful login stores the user
 * and finishes with result 1.
 */
public class LoginActivity extends BaseActivity {

    EditText phoneEditText;
    EditText passwordEditText;

    LoginActivity self;
    UMShareAPI shareApi;
    /**
     * Stays null until it is assigned. onActivityResult forwards to it only when it is set.
     */
    SsoHandler ssoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        self = this;
        // Fetched once here. onActivityResult relies on it being non-null.
        shareApi = UMShareAPI.get(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new LoginCloseListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("登录");

        phoneEditText = (EditText) findViewById(R.id.phone_edittext);
        passwordEditText = (EditText) findViewById(R.id.password_edittext);
        findViewById(R.id.login_button).setOnClickListener(new LoginSubmitListener(this));
        findViewById(R.id.register_button).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.find_password_button).setOnClickListener(new FindPasswordClickListener(this));
        findViewById(R.id.qq_login_button).setOnClickListener(new QQLoginListener(this));
        findViewById(R.id.weixin_login_button).setOnClickListener(new WeixinLoginListener(this));
        findViewById(R.id.weibo_login_button).setOnClickListener(new WeiboLoginClickListener(this));
    }

    /**
     * Stores the logged-in user. Province and subject overwrite the stored ones only when the
     * server returns them; a null unlocked flag is stored as false.
     */
    void onLoginSuccess(User user) {
        // Uses the application context, so the stored values are not tied to this activity.
        Prefs.setToken(getApplicationContext(), user.token);
        Prefs.setUsername(getApplicationContext(), user.username);
        Prefs.setAvatarUrl(getApplicationContext(), user.avatarUrl);
        // If the server returns a null province, the locally picked province is kept. A non-null
        // subject replaces the stored one.
        if (user.province != null) {
            Prefs.setProvince(getApplicationContext(), user.province);
        }
        if (user.subject != null) {
            Prefs.setSubject(getApplicationContext(), user.subject);
        }
        // Boolean.TRUE.equals turns both null and false into false, so only an explicit true marks
        // all videos as unlocked.
        Prefs.setUserUnlockedAll(getApplicationContext(), Boolean.TRUE.equals(user.unlockedAllVideos));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every requestCode, so UMShareAPI has to pick out its own results.
        shareApi.onActivityResult(requestCode, resultCode, data);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
