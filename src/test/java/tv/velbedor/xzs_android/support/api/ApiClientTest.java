package tv.velbedor.xzs_android.support.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import tv.velbedor.xzs_android.Backend;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.User;
import tv.velbedor.xzs_android.support.service.ApiService;

/** The app's API layer (ApiClient, ApiService, the project's Gson converter) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private ApiService api;

    @Before
    public void startBackend() {
        Backend.start();
        api = ApiClient.getApi();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        String phone = "13900000077";
        assertEquals(0, Backend.call(api.requestSmsCode(phone)).code);
        APIResult<User> registered = Backend.call(api.register(phone, "pw77", Backend.smsCode(phone), "新同学", "北京", "arts"));
        assertEquals(registered.message, 0, registered.code);
        assertNotNull(registered.payload.token);
        assertEquals("新同学", registered.payload.username);
        assertEquals(Boolean.FALSE, registered.payload.unlockedAllVideos);

        APIResult<User> login = Backend.call(api.login(phone, "pw77"));
        assertEquals(0, login.code);
        assertEquals(registered.payload.id, Backend.call(api.getUser(login.payload.token)).payload.id);
    }

    @Test
    public void wrongRequestsAnswerANonZeroCodeAndAMessage() throws Exception {
        APIResult<User> login = Backend.call(api.login(Backend.USER_PHONE, "wrong"));
        assertNotEquals(0, login.code);
        assertNotNull(login.message);

        Backend.call(api.requestSmsCode("13900000078"));
        assertNotEquals(0, Backend.call(api.register("13900000078", "pw", "000000x", null, null, null)).code);
        assertNotEquals(0, Backend.call(api.register(Backend.USER_PHONE, "pw", Backend.smsCode(Backend.USER_PHONE), null, null, null)).code);
        assertNotEquals(0, Backend.call(api.getUser("no-such-token")).code);
    }

    @Test
    public void theRawBatchUrlIsBuiltFromTheSameBase() throws Exception {
        BlockingQueue<JsonElement> results = new ArrayBlockingQueue<>(1);
        ApiClient.fetchJson(ApiClient.BASE_URL + "batch?province=" + java.net.URLEncoder.encode("北京", "UTF-8"), results::add);
        JsonElement result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull(result);
        assertEquals(0, result.getAsJsonObject().get("code").getAsInt());
        assertTrue(result.getAsJsonObject().getAsJsonObject("payload").getAsJsonArray("arts_batch").size() > 0);
    }
}
