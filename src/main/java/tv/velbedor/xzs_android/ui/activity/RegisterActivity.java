/*
 * Registration form: it finds the phone, verification code, password and username fields, and
 * wires the send-code and register buttons to listeners that receive this activity. The fields are
 * package-visible, so those listeners can read them; RegisterCloseListener handles the toolbar's
 * navigation tap.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import tv.velbedor.xzs_android.R;

public class RegisterActivity extends BaseActivity {

    EditText phoneEdit;
    EditText verifyCodeEdit;
    EditText passwordEdit;
    EditText usernameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the slide-in animation applies to this screen's entrance.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new RegisterCloseListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("注册");

        phoneEdit = (EditText) findViewById(R.id.phone_edittext);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edittext);
        passwordEdit = (EditText) findViewById(R.id.password_edittext);
        usernameEdit = (EditText) findViewById(R.id.username_edittext);

        // Requesting a code and submitting are handled separately, each by its own listener.
        findViewById(R.id.get_verify_code_button).setOnClickListener(new RegisterSendCodeListener(this));
        findViewById(R.id.register_button).setOnClickListener(new RegisterSubmitListener(this));
    }
}
