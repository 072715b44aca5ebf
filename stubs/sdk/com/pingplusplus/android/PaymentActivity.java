package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Ping++'s payment screen (the SDK and the payment channels are not served): it reads
 * the charge and finishes with pay_result "fail", as no payment can be made here. Only a test's own
 * call to answerForTests may make it answer otherwise.
 */
public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static String answer = "fail";

    /** For tests only: the pay_result that later payments answer. */
    public static void answerForTests(String payResult) {
        answer = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try {
            new JSONObject(getIntent().getStringExtra(EXTRA_CHARGE));
            result.putExtra("pay_result", answer);
            result.putExtra("error_msg", "fail".equals(answer) ? "支付渠道不可用" : "");
        } catch (JSONException | NullPointerException e) {
            result.putExtra("pay_result", "fail");
            result.putExtra("error_msg", "invalid_charge");
        }
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
