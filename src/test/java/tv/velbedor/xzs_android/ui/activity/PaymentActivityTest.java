/*
 * Exercises PaymentActivity under Robolectric against the test Backend, logged in as its default
 * user. Each test picks a plan row, then a channel in the pay dialog. It checks the charge JSON
 * handed to the Ping++ PaymentActivity and how the screen reacts to that activity's answer. The
 * pay helper does the whole round trip, so tests vary only the plan, the channel, the Ping++ test
 * answer and the Backend paths set to fail. The Ping++ answer is static state shared by all tests,
 * which is why it is set back after each one.
 */
package tv.velbedor.xzs_android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import tv.velbedor.xzs_android.Backend;
import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

/** Choosing a plan and a channel creates an order, asks for its charge and hands it to Ping++. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Before
    public void logIn() throws Exception {
        // The Backend must be started before the login call goes out, because the token comes from
        // its login reply.
        Backend.start();
        // Storing the token in Prefs is what lets PaymentActivity create orders as a logged-in
        // user.
        Prefs.setToken(RuntimeEnvironment.getApplication(),
                Backend.call(ApiClient.getApi().login(Backend.USER_PHONE, Backend.USER_PASSWORD)).payload.token);
    }

    @After
    public void unpaid() {
        // The answer is set on the class, not on an instance, so the "success" set in
        // aPaidAnswerFinishesWithResultOk would otherwise carry into later tests that expect an
        // unpaid answer.
        com.pingplusplus.android.PaymentActivity.answerForTests("fail");
    }

    /** Picks the plan and the channel; answers the charge handed to Ping++ and Ping++'s answer. */
    private JSONObject pay(PaymentActivity activity, int plan, int channel) throws Exception {
        // The plan click only opens the pay dialog; the order is created after a channel is
        // picked.
        activity.findViewById(plan).performClick();
        Backend.await(() -> activity.payDialog.getDialog() != null);
        activity.payDialog.getDialog().findViewById(channel).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The Ping++ activity is started only after the order and charge replies come back, so the
        // test waits for it instead of checking at once.
        Backend.await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(com.pingplusplus.android.PaymentActivity.class.getName(), started.intent.getComponent().getClassName());

        // The Ping++ activity finishes during setup with its answer already set as its result.
        // Feeding that result back through receiveResult runs PaymentActivity's onActivityResult,
        // as a real return would.
        Activity ping = Robolectric.buildActivity(com.pingplusplus.android.PaymentActivity.class, started.intent).setup().get();
        assertTrue(ping.isFinishing());
        shadow.receiveResult(started.intent, shadowOf(ping).getResultCode(), shadowOf(ping).getResultIntent());
        // The charge travels as a JSON string extra, so parsing it lets the tests check channel,
        // body, amount and subject.
        return new JSONObject(started.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
    }

    @Test
    public void wechatPayOfAPlanStaysUnpaid() throws Exception {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // Without a "video" extra, the v2_98 plan row is hidden; the university test below shows
        // it once a video is passed.
        assertEquals(View.GONE, activity.findViewById(R.id.v2_98_container).getVisibility());
        JSONObject charge = pay(activity, R.id.v2_298_container, R.id.wxpay_container);
        assertEquals("wx", charge.getString("channel"));
        assertEquals("v2_298", charge.getString("body"));
        // The amount is the plan's number times 100: plan v2_298 gives 298 × 100 = 29800.
        assertEquals(29800, charge.getInt("amount"));
        assertFalse(charge.getBoolean("paid"));
        // A failed answer shows a snackbar with the failure prefix and leaves the screen open, so
        // the user can try again.
        assertTrue(Backend.snackbar(activity).startsWith("支付失败："));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void alipayTakesItsOwnChannel() throws Exception {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        JSONObject charge = pay(activity, R.id.v2_198_2_container, R.id.alipay_container);
        assertEquals("alipay", charge.getString("channel"));
        assertEquals("v2_198_2", charge.getString("body"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theUniversityPlanOrdersForTheVideosUniversity() throws Exception {
        // Video 4 is fetched with a null token; its university decides the subject of the v2_98
        // order.
        Video video = Backend.call(ApiClient.getApi().getVideo(null, 4)).payload;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("video", video);
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v2_98_container).getVisibility());
        JSONObject charge = pay(activity, R.id.v2_98_container, R.id.wxpay_container);
        assertEquals("v2_98", charge.getString("body"));
        assertEquals("清华大学的全部视频", charge.getString("subject"));
    }

    @Test
    public void anErrorStatusForTheOrderShowsAMessageAndStartsNoPayment() {
        // With the order path for v2_298 set to fail, no charge is ever fetched.
        Backend.failing("/v2/purchase/v2_298");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        activity.findViewById(R.id.v2_298_container).performClick();
        Backend.await(() -> activity.payDialog.getDialog() != null);
        activity.payDialog.getDialog().findViewById(R.id.alipay_container).performClick();
        Backend.await(() -> "未知错误".equals(Backend.snackbar(activity)));
        // Only the error snackbar appears; no Ping++ activity was started for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aPaidAnswerFinishesWithResultOk() throws Exception {
        com.pingplusplus.android.PaymentActivity.answerForTests("success");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        assertNotNull(pay(activity, R.id.v2_198_1_container, R.id.wxpay_container));
        // Only a "success" answer finishes the screen, returning RESULT_OK to whoever started it
        // for payment.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
