/*
 * Password reset screen. onCreate keeps the phone, new password and verification code fields in
 * package-private fields. It wires one button to send an SMS code and another to submit. Both
 * listeners receive this activity, so they can reach those fields.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import tv.velbedor.xzs_android.R;

/**
 * Resets the password of a phone with an SMS verification code.
 */
public class FindPasswordActivity extends BaseActivity {

    /**
     * Package-private so the listeners in this package can read the entered text.
     */
    EditText phoneEditText;
    EditText passwordEditText;
    EditText verifyCodeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FindPasswordFinishListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("找回密码");

        phoneEditText = (EditText) findViewById(R.id.phone_edittext);
        passwordEditText = (EditText) findViewById(R.id.password_edittext);
        verifyCodeEditText = (EditText) findViewById(R.id.verify_code_edittext);
        // Sending the code and submitting are separate buttons, so the code field is filled only
        // after a code has been asked for.
        findViewById(R.id.get_verify_code_button).setOnClickListener(new FindPasswordSendCodeListener(this));
        findViewById(R.id.submit_button).setOnClickListener(new FindPasswordSubmitListener(this));
    }
}
