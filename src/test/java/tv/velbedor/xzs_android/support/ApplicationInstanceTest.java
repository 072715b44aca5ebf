/*
 * Checks start-up push binding against the server replacement. setUp starts the backend and clears
 * the push service's account so each test begins unbound. One test then stores a login token and
 * expects a binding, while the other expects none.
 */
package tv.velbedor.xzs_android.support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.velbedor.xzs_android.Backend;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

/** The start-up job: the manifest's application starts its SDKs and binds push to the stored user. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationInstanceTest {
    private Application app;
    private CloudPushService push;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        push = AlibabaSDK.getService(CloudPushService.class);
        push.account = null;
    }

    @Test
    public void withAStoredTokenPushIsBoundToThatUser() throws Exception {
        // The token comes from a direct API login, not the login screen; storing it must bind push
        // to account "1" within await's 10 seconds.
        String token = Backend.call(ApiClient.getApi().login(Backend.USER_PHONE, Backend.USER_PASSWORD)).payload.token;
        Prefs.setToken(app, token);
        Backend.await(() -> "1".equals(push.account));
    }

    @Test
    public void withNoTokenNothingIsBound() {
        // Idles the main looper so queued start-up work has run before asserting that nothing was
        // bound.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(push.account);
        assertNotNull(ApplicationInstance.getRefWatcher(app));
    }
}
