/*
 * Membership purchase screen. It shows up to four package rows, and the single-university row
 * appears only when a video extra is given. Package choices arrive through onWxPaySelected or
 * onAlipaySelected with a package name, and each known name creates an order with the user's
 * token. payWithWechat and payWithAlipay turn a created Order into a charge request for that
 * channel. A payment result comes back through onActivityResult: success returns RESULT_OK to the
 * caller and closes the screen, and fail or invalid shows a Snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.Order;
import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.dialog.PurchaseDialog;

public class PaymentActivity extends BaseActivity
        implements PurchaseDialog.PurchaseListener {

    PurchaseDialog payDialog;
    /**
     * Null when no video extra was passed; the v2_98 path reads its universityId, and the row
     * leading to that path is hidden when video is null.
     */
    private Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new PaymentFinishClickListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("开通会员");

        video = getIntent().getParcelableExtra("video");
        // With no video there is no single-university package, so its row is removed from the
        // layout.
        if (video == null) {
            findViewById(R.id.v2_98_container).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.v2_98_container).findViewById(R.id.item_title)).setText(video.title + "专业");
            ((TextView) findViewById(R.id.v2_98_container).findViewById(R.id.detail_text_view)).setText("购买同时附赠" + video.universityName + "所有知行收费视频");
        }

        // A single dialog instance, which each selection handler dismisses before starting an
        // order.
        payDialog = new PurchaseDialog();

        findViewById(R.id.v2_298_container).setOnClickListener(new Purchase298ClickListener(this));
        findViewById(R.id.v2_198_1_container).setOnClickListener(new Purchase198ClickListener(this));
        findViewById(R.id.v2_198_2_container).setOnClickListener(new Purchase198PlusClickListener(this));
        findViewById(R.id.v2_98_container).setOnClickListener(new Purchase98ClickListener(this));
    }

    /**
     * onActivityResult only handles results with this request code and RESULT_OK; cancelled
     * results and other codes are ignored.
     */
    static final int payRequestCode = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == payRequestCode && resultCode == Activity.RESULT_OK) {
            // Reads three strings from the returned extras: the result code, an error message and
            // an extra message.
            String result = data.getExtras().getString("pay_result");
            /* 处理返回值
             * "success" - payment succeed
             * "fail"    - payment failed
             * "invalid" - payment plugin not installed
             */
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg");

            // The literal comes first, so a null result matches nothing; a null or unknown result
            // does nothing.
            if ("success".equals(result)) {
                // Hands RESULT_OK back to whichever screen started this one for a result.
                setResult(RESULT_OK);
                finish();
            } else if ("fail".equals(result)) {
                Snackbar.make(findViewById(android.R.id.content), "支付失败：" + errorMsg, Snackbar.LENGTH_LONG).show();
            } else if ("invalid".equals(result)) {
                Snackbar.make(findViewById(android.R.id.content), "支付插件未安装：" + errorMsg, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onWxPaySelected(String packageName) {
        payDialog.dismiss();

        // The package names are distinct, so at most one branch runs; an unknown name only
        // dismisses the dialog. Each branch shows loading before it sends the request.
        if ("v2_298".equals(packageName)) {
            showLoading();
            ApiClient.getApi().createOrder298(Prefs.getToken(this))
                    .enqueue(new WechatOrder298Callback(this));
        }

        if ("v2_198_1".equals(packageName)) {
            showLoading();
            ApiClient.getApi().createOrder198Sku1(Prefs.getToken(this))
                    .enqueue(new WechatOrder198Sku1Callback(this));
        }

        if ("v2_198_2".equals(packageName)) {
            showLoading();
            ApiClient.getApi().createOrder198Sku2(Prefs.getToken(this))
                    .enqueue(new WechatOrder198Sku2Callback(this));
        }

        if ("v2_98".equals(packageName)) {
            showLoading();
            // This package also needs the university id taken from the passed video.
            ApiClient.getApi().createOrder98(Prefs.getToken(this), video.universityId)
                    .enqueue(new WechatOrder98Callback(this));
        }
    }

    @Override
    public void onAlipaySelected(String packageName) {
        // Same four packages and requests as the WeChat handler; only the callbacks, and so the
        // payment channel used later, differ.
        payDialog.dismiss();

        if ("v2_298".equals(packageName)) {
            showLoading();
            ApiClient.getApi().createOrder298(Prefs.getToken(this))
                    .enqueue(new AlipayOrder298Callback(this));
        }

        if ("v2_198_1".equals(packageName)) {
            showLoading();
            ApiClient.getApi().createOrder198Sku1(Prefs.getToken(this))
                    .enqueue(new AlipayOrder198Sku1Callback(this));
        }

        if ("v2_198_2".equals(packageName)) {
            showLoading();
            ApiClient.getApi().createOrder198Sku2(Prefs.getToken(this))
                    .enqueue(new AlipayOrder198Sku2Callback(this));
        }

        if ("v2_98".equals(packageName)) {
            showLoading();
            ApiClient.getApi().createOrder98(Prefs.getToken(this), video.universityId)
                    .enqueue(new AlipayOrder98Callback(this));
        }
    }

    /**
     * Pay a created order with WeChat client: asks for its charge.
     */
    void payWithWechat(Order order) {
        showLoading();

        // Asks the server for a WeChat charge ("wx") for this order's id and amount;
        // WechatChargeCallback takes the reply.
        ApiClient.getApi().createCharge("wx", order.orderId, order.amount)
                .enqueue(new WechatChargeCallback(this));
    }

    /**
     * Pay a created order with AliPay client: asks for its charge.
     */
    void payWithAlipay(Order order) {
        showLoading();

        // Same request as the WeChat one, with the channel code "alipay" and AlipayChargeCallback.
        ApiClient.getApi().createCharge("alipay", order.orderId, order.amount)
                .enqueue(new AlipayChargeCallback(this));
    }
}
