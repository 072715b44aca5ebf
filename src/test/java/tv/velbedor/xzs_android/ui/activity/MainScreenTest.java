/*
 * Drives MainActivity and the screens it opens under Robolectric against the Backend test server.
 * The tests use ApiClient's ApiService directly to log in, register users, post comments and read
 * server state back, so the screens have data to show and their effects can be checked. openMain
 * stores an app version before building the activity; the guide test builds without one and gets
 * the first-open guide. Tests mark endpoints as failing to check the error snackbars, then call
 * Backend.start again before expecting normal answers. Navigation is checked through the intents
 * the shadow activity records, and asynchronous work through Backend.await and idling the main
 * looper.
 */
package tv.velbedor.xzs_android.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.umeng.socialize.ShareAction;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import tv.velbedor.xzs_android.Backend;
import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.support.service.ApiService;
import tv.velbedor.xzs_android.ui.dialog.VipDialog;

/** The main screen, its four tabs, the first-open guide, feedback and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Application context used for Prefs and resources, taken afresh in setUp.
     */
    private Application app;
    /**
     * API handle the tests call directly to seed data and check what the server stored.
     */
    private ApiService api;

    @Before
    public void setUp() {
        // Started before the API handle is fetched. Tests that mark an endpoint as failing call it
        // again before they expect normal answers.
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        api = ApiClient.getApi();
        // Both counters are zeroed before each test, so the badge starts with no unread comments
        // or subscriptions.
        Prefs.unreadCommentCount = 0;
        Prefs.unreadSubscribeCount = 0;
    }

    private MainActivity openMain() {
        // Storing a version before setup keeps the first-open guide from being started. The guide
        // test builds without it and does get the guide.
        Prefs.setAppVersion(app, "2.2.1");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Logs in as the backend's built-in user and stores the token in Prefs, so activities built
     * afterwards act as that user. Returns the token for direct API calls.
     */
    private String logIn() throws Exception {
        String token = Backend.call(api.login(Backend.USER_PHONE, Backend.USER_PASSWORD)).payload.token;
        Prefs.setToken(app, token);
        return token;
    }

    /**
     * Requests an SMS code, reads it back from the backend and registers with it, then stores the
     * token and name in Prefs. Each test passes its own phone number.
     */
    private String newUser(String phone, String name) throws Exception {
        Backend.call(api.requestSmsCode(phone));
        String token = Backend.call(api.register(phone, "pw", Backend.smsCode(phone), name, "北京", "science")).payload.token;
        Prefs.setToken(app, token);
        Prefs.setUsername(app, name);
        return token;
    }

    /**
     * Scrolls to the position and idles the main looper so the list lays the row out. It then maps
     * the adapter position to a child index by subtracting the first visible position; for
     * example, position 12 with first visible 8 is child 4. getChildAt gives null if that index is
     * not laid out.
     */
    private static View row(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Takes the next recorded started intent and asserts that it names the expected class. A null
     * intent means nothing was started, and the test fails.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Index 0 is the home tab, 1 wishes, 2 notifications and 3 me, as the tests below use them.
     */
    private static Fragment tab(MainActivity activity, int index) {
        return activity.fragments.get(index);
    }

    @Test
    public void tabsSwitchAndNotificationsAskForLogin() {
        // These three values are stored before opening, unlike in the wishes test. Here the wishes
        // tab is checked only for visibility.
        Prefs.setProvince(app, "北京");
        Prefs.setSubject(app, "science");
        Prefs.setScore(app, 600);
        MainActivity activity = openMain();
        assertTrue(tab(activity, 0).isVisible());
        activity.findViewById(R.id.bottom_button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(activity, 1).isVisible());
        assertFalse(tab(activity, 0).isVisible());
        // With no token, the notifications button starts LoginActivity and the current tab stays
        // at the wishes tab, index 1.
        activity.findViewById(R.id.bottom_button3).performClick();
        next(activity, LoginActivity.class);
        assertEquals(1, activity.currentTab);
        activity.findViewById(R.id.bottom_button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(activity, 3).isVisible());
        // The selected tab's label takes the primary colour.
        assertEquals(app.getResources().getColor(R.color.colorPrimary), activity.tabTexts.get(3).getCurrentTextColor());
    }

    @Test
    public void theGuideShowsOncePerVersionAndLeadsToLoginOrRegister() {
        // No version is stored in this test, so setup starts FirstOpenActivity for a result.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guide = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FirstOpenActivity.class.getName(), guide.getComponent().getClassName());
        // A second MainActivity built in the same test starts nothing, so the guide is shown only
        // once.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivityForResult());

        FirstOpenActivity first = Robolectric.buildActivity(FirstOpenActivity.class, guide).setup().get();
        // The guide's result code picks what MainActivity opens next: PAGE_SECOND leads to login
        // and PAGE_THIRD to register.
        Backend.clickText(first, "登录");
        assertEquals(FirstOpenActivity.PAGE_SECOND, shadowOf(first).getResultCode());
        shadowOf(activity).receiveResult(guide, FirstOpenActivity.PAGE_SECOND, null);
        next(activity, LoginActivity.class);
        shadowOf(activity).receiveResult(guide, FirstOpenActivity.PAGE_THIRD, null);
        next(activity, RegisterActivity.class);

        FirstOpenActivity skipped = Robolectric.buildActivity(FirstOpenActivity.class, guide).setup().get();
        // Skipping returns PAGE_FIRST and finishes the guide.
        Backend.clickText(skipped, "跳过");
        assertEquals(FirstOpenActivity.PAGE_FIRST, shadowOf(skipped).getResultCode());
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void theBadgeFollowsUnreadCountsAndClearsOnLeavingNotifications() throws Exception {
        // The new user is the one mentioned. The built-in user then comments on video 7 with that
        // mention, which gives the new user an unread notification.
        newUser("13500000021", "被回复者");
        String other = Backend.call(api.login(Backend.USER_PHONE, Backend.USER_PASSWORD)).payload.token;
        Backend.call(api.postVideoComment(other, 7, "@被回复者 你好"));
        MainActivity activity = openMain();
        View badge = activity.findViewById(R.id.badge);
        Backend.await(() -> badge.getVisibility() == View.VISIBLE);
        // Opening notifications and then leaving for home must hide the badge. The server's unread
        // count must also be zero afterwards, so leaving marks everything read on the server.
        activity.findViewById(R.id.bottom_button3).performClick();
        activity.findViewById(R.id.bottom_button1).performClick();
        Backend.await(() -> badge.getVisibility() == View.INVISIBLE);
        assertEquals(0, Backend.call(api.getUnreadNotificationCount(Prefs.getToken(app))).payload.unreadCount);
    }

    @Test
    public void anErrorStatusForTheUnreadCountsShowsAMessageAndLeavesTheBadge() throws Exception {
        newUser("13500000024", "没清掉");
        String other = Backend.call(api.login(Backend.USER_PHONE, Backend.USER_PASSWORD)).payload.token;
        Backend.call(api.postVideoComment(other, 7, "@没清掉 你好"));
        // When the unread-count request fails, a "未知错误" snackbar appears and the badge stays
        // invisible.
        Backend.failing("/v2/notifications/unread_count");
        MainActivity counting = openMain();
        Backend.await(() -> "未知错误".equals(Backend.snackbar(counting)));
        assertEquals(View.INVISIBLE, counting.findViewById(R.id.badge).getVisibility());

        Backend.start();
        MainActivity activity = openMain();
        View badge = activity.findViewById(R.id.badge);
        Backend.await(() -> badge.getVisibility() == View.VISIBLE);
        // When mark-all-read fails after the badge has appeared, the message shows and the badge
        // stays visible.
        Backend.failing("/v2/notifications/readall");
        activity.findViewById(R.id.bottom_button3).performClick();
        activity.findViewById(R.id.bottom_button1).performClick();
        Backend.await(() -> "未知错误".equals(Backend.snackbar(activity)));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void homeFeedPagesAndOpensItsScreens() {
        // A failed recommendations request shows the error message; the backend is started again
        // before the real run.
        Backend.failing("/v2/videos/recommends");
        MainActivity failed = openMain();
        Backend.await(() -> "未知错误".equals(Backend.snackbar(failed)));
        Backend.start();
        MainActivity activity = openMain();
        ListView list = activity.findViewById(R.id.home_listview);
        // The adapter holds 8 rows: 2 leading rows (the slider at 0 and the topic collections at
        // 1), 5 topic rows and 1 row at the end.
        Backend.await(() -> list.getAdapter().getCount() == 2 + 5 + 1);
        ViewPager slider = row(list, 0).findViewById(R.id.slider_view_pager);
        Backend.await(() -> slider.getChildCount() > 0);
        slider.getChildAt(0).performClick();
        // The first slider page opens video 1.
        assertEquals(1, next(activity, VideoActivity.class).getIntExtra("videoId", 0));

        row(list, 1).findViewById(R.id.topic_collection_3).performClick();
        // Topic collection 3 passes its name, "经管".
        assertEquals("经管", next(activity, TopicCollectionActivity.class).getStringExtra("topicCollectionName"));
        View topic = row(list, 2);
        topic.findViewById(R.id.topic_title_container).performClick();
        assertEquals(1, next(activity, TopicActivity.class).getIntExtra("topicId", 0));
        // The second item of the first pair in topic 1 opens video 2 and passes topic 1 along.
        topic.findViewById(R.id.twotopic_item1).findViewById(R.id.topic_item2).performClick();
        Intent video = next(activity, VideoActivity.class);
        assertEquals(2, video.getIntExtra("videoId", 0));
        assertEquals(1, video.getIntExtra("topicId", 0));
        activity.findViewById(R.id.search_button).performClick();
        next(activity, SearchTopicsActivity.class);

        // The helper is given the topics path and waits until the list holds 10 topic rows.
        Backend.failOnceThenPage(activity, list, "/v2/topics", () -> list.getAdapter().getCount() == 2 + 10 + 1);
        // Scrolling to the last row loads the next page and brings the list to 13 topics. A second
        // scroll finds no more, and the end row's text becomes all_loaded.
        row(list, list.getCount() - 1);
        Backend.await(() -> list.getAdapter().getCount() == 2 + 13 + 1);
        row(list, list.getCount() - 1);
        Backend.await(() -> app.getString(R.string.all_loaded).equals(
                ((android.widget.TextView) activity.findViewById(R.id.loading_text)).getText().toString()));
    }

    @Test
    public void theSliderLightsOneDotAfterTheHomeListRedraws() {
        MainActivity activity = openMain();
        ListView list = activity.findViewById(R.id.home_listview);
        Backend.await(() -> list.getAdapter().getCount() == 2 + 5 + 1);
        ViewPager swiped = row(list, 0).findViewById(R.id.slider_view_pager);
        // The slider is swiped to pages 1, 2, 3 and back to 2, then the wrapped adapter redraws
        // its rows. After that, the rebuilt slider is set to page 1, and exactly one dot, dot 1,
        // must be enabled; no dot may stay lit from the earlier pages.
        for (int page : new int[]{1, 2, 3, 2}) swiped.setCurrentItem(page);
        ((android.widget.BaseAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        View slider = row(list, 0);
        ((ViewPager) slider.findViewById(R.id.slider_view_pager)).setCurrentItem(1);
        android.widget.LinearLayout dots = slider.findViewById(R.id.slider_dot_group);
        int lit = 0;
        for (int i = 0; i < dots.getChildCount(); i++) if (dots.getChildAt(i).isEnabled()) lit++;
        assertEquals(1, lit);
        assertTrue(dots.getChildAt(1).isEnabled());
    }

    @Test
    public void wishesTabAsksForConfigAndGatesVipItems() {
        // This test stores no province, subject or score, and opening the wishes tab starts
        // WishConfigActivity.
        MainActivity activity = openMain();
        activity.findViewById(R.id.bottom_button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(activity, WishConfigActivity.class);

        GridView universities = activity.findViewById(R.id.university_grid_view);
        // performItemClick is given a null view; university item 1 opens
        // UniversityProvinceActivity.
        universities.performItemClick(null, 1, 1);
        next(activity, UniversityProvinceActivity.class);
        // Item 2 is gated: while the user is not unlocked, it shows the require_vip fragment and
        // starts nothing.
        universities.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("require_vip"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((GridView) activity.findViewById(R.id.major_grid_view)).performItemClick(null, 2, 2);
        // Major item 2 passes its name, "经济学".
        assertEquals("经济学", next(activity, WishMajorsActivity.class).getStringExtra("majorName"));
        GridView wishes = activity.findViewById(R.id.wish_grid_view);
        // While locked, wish item 3 opens a preview titled "志愿分析". Once unlocked, the same item
        // opens a web view on an https link, and university item 3 opens UniversityTagActivity.
        wishes.performItemClick(null, 3, 3);
        assertEquals("志愿分析", next(activity, WishesPreviewActivity.class).getStringExtra("title"));

        Prefs.setUserUnlockedAll(app, true);
        wishes.performItemClick(null, 3, 3);
        assertTrue(next(activity, WishWebviewActivity.class).getStringExtra("url").startsWith("https://"));
        universities.performItemClick(null, 3, 3);
        next(activity, UniversityTagActivity.class);

        Prefs.setUserUnlockedAll(app, false);
        // The VIP image opens payment.
        activity.findViewById(R.id.vip_image).performClick();
        next(activity, PaymentActivity.class);
    }

    @Test
    public void notificationListsPageAndATapOpensTheVideoAndMarksItRead() throws Exception {
        String token = logIn();
        // The replier token logs in as the same built-in user as the stored one. The
        // comment-notification read state is checked through it below.
        String replier = Backend.call(api.login(Backend.USER_PHONE, Backend.USER_PASSWORD)).payload.token;
        String stranger = newUser("13500000022", "路人");
        // Eleven mentions on video 8 give more than one page of comment notifications at 10 per
        // page.
        for (int i = 0; i < 11; i++) Backend.call(api.postVideoComment(stranger, 8, "@小明 第" + i + "条"));
        // newUser replaced the stored token, so the built-in user's token is put back before
        // opening.
        Prefs.setToken(app, token);
        MainActivity activity = openMain();
        activity.findViewById(R.id.bottom_button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tv.velbedor.xzs_android.ui.fragment.NotificationsFragment notifications =
                (tv.velbedor.xzs_android.ui.fragment.NotificationsFragment) tab(activity, 2);

        ListView system = notifications.systemFragment.getView().findViewById(R.id.list_view);
        // The system list first holds 10 items plus one more row. After the fail-then-page helper
        // runs, it holds 12.
        Backend.await(() -> system.getAdapter().getCount() == 10 + 1);
        Backend.failOnceThenPage(activity, system, "/v2/notifications/subscribe_notifications", () -> system.getAdapter().getCount() == 12 + 1);
        // Tapping item 0 opens video 4, and the server then reports the first subscribe
        // notification as read.
        system.performItemClick(null, 0, 0);
        Intent video = next(activity, VideoActivity.class);
        assertEquals(4, video.getIntExtra("videoId", 0));
        Backend.await(() -> Backend.call(api.getSubscribeNotifications(token, 1, 10)).payload.subscribeNotifications[0].isRead);
        // Marking read refreshes the list from page 1 again, so the newest stays first.
        for (int i = 0; i < 5; i++) {
            // Each round sleeps so background requests can finish, then idles the main looper so
            // their results are delivered: five rounds of 100 ms.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The newest item, "清华计算机系", must be at row 0 after the refresh.
        assertEquals("清华计算机系", ((android.widget.TextView) row(system, 0).findViewById(R.id.video_name_text_view)).getText().toString());

        ((ViewPager) notifications.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView comments = notifications.commentFragment.getView().findViewById(R.id.list_view);
        Backend.await(() -> comments.getAdapter().getCount() == 10 + 1);
        Backend.failOnceThenPage(activity, comments, "/v2/notifications/comment_notifications", () -> comments.getAdapter().getCount() >= 11 + 1);
        comments.performItemClick(null, 0, 0);
        assertEquals(8, next(activity, VideoActivity.class).getIntExtra("videoId", 0));
        Backend.await(() -> Backend.call(api.getCommentNotifications(replier, 1, 10)).payload.commentNotifications[0].isRead);
    }

    @Test
    public void meTabRowsLoggedOutAndLoggedIn() throws Exception {
        MainActivity activity = openMain();
        activity.findViewById(R.id.bottom_button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView me = activity.findViewById(R.id.me_listview);
        // Logged out, the me list has 6 rows.
        assertEquals(6, me.getAdapter().getCount());
        // The header's login button, row 3 and row 1 lead to login, login again and feedback.
        row(me, 0).findViewById(R.id.login_button).performClick();
        next(activity, LoginActivity.class);
        me.performItemClick(null, 3, 3);
        next(activity, LoginActivity.class);
        me.performItemClick(null, 1, 1);
        next(activity, FeedbackActivity.class);

        logIn();
        Prefs.setUsername(app, "小明");
        ((tv.velbedor.xzs_android.ui.fragment.MeFragment) tab(activity, 3)).onResume();
        assertEquals(7, me.getAdapter().getCount());
        assertEquals("小明", ((android.widget.TextView) row(me, 0).findViewById(R.id.username_textview)).getText().toString());
        // Logged in, row 3 opens favourites, row 4 followed topics, and row 2 starts payment for a
        // result.
        me.performItemClick(null, 3, 3);
        next(activity, FavoriteVideosActivity.class);
        me.performItemClick(null, 4, 4);
        next(activity, FollowedTopicsActivity.class);
        me.performItemClick(null, 2, 2);
        assertEquals(PaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void notificationsWhoseViewWasBuiltAgainStillRefreshTheirLists() throws Exception {
        logIn();
        MainActivity activity = openMain();
        activity.findViewById(R.id.bottom_button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tv.velbedor.xzs_android.ui.fragment.NotificationsFragment notifications =
                (tv.velbedor.xzs_android.ui.fragment.NotificationsFragment) tab(activity, 2);
        // Detaching and attaching rebuild the notifications view. Switching away and back must
        // still find both child fragments added.
        activity.getSupportFragmentManager().beginTransaction().detach(notifications).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(notifications).commitNow();
        activity.findViewById(R.id.bottom_button1).performClick();
        activity.findViewById(R.id.bottom_button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications.systemFragment.isAdded());
        assertTrue(notifications.commentFragment.isAdded());
    }

    @Test
    public void logoutClearsPrefsUnbindsPushAndHidesTheBadge() throws Exception {
        logIn();
        CloudPushService push = AlibabaSDK.getService(CloudPushService.class);
        MainActivity activity = openMain();
        // Opening MainActivity as the logged-in user binds push to account "1"; the test waits for
        // that before logging out.
        Backend.await(() -> "1".equals(push.account));
        activity.findViewById(R.id.bottom_button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) activity.findViewById(R.id.me_listview)).performItemClick(null, 6, 6);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Prefs.getToken(app));
        assertNull(Prefs.getUsername(app));
        assertNull(push.account);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.badge).getVisibility());
        assertEquals(6, ((ListView) activity.findViewById(R.id.me_listview)).getAdapter().getCount());
    }

    @Test
    public void sharingTheAppOpensTheSharePanel() {
        MainActivity activity = openMain();
        activity.findViewById(R.id.bottom_button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The field is cleared first, so a value left by an earlier test can't pass the check. The
        // expected text includes its trailing space.
        ShareAction.opened = null;
        ((ListView) activity.findViewById(R.id.me_listview)).performItemClick(null, 5, 5);
        assertEquals("分享链接 ", ShareAction.opened.text);
        assertEquals("http://share-home.example", ShareAction.opened.targetUrl);
    }

    @Test
    public void afterPaymentTheUserIsFetchedAgain() throws Exception {
        logIn();
        // The flag is stored as unlocked. After the payment result (request code 2, RESULT_OK), a
        // success message shows and the wait for the flag to become false shows the user was
        // fetched again.
        Prefs.setUserUnlockedAll(app, true);
        MainActivity activity = openMain();
        activity.findViewById(R.id.bottom_button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab(activity, 3).onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("会员开通成功", Backend.snackbar(activity));
        Backend.await(() -> !Prefs.isUserUnlockedAll(app));
    }

    /** The bytes at a link, as the app's files are served back. */
    private static byte[] fetch(String url) throws Exception {
        // Sends a plain GET through ApiClient.execute; any status other than 200 fails the test.
        // The try block closes the response after its body is read.
        try (okhttp3.Response response = ApiClient.execute(new okhttp3.Request.Builder().url(url).build())) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    /**
     * Opens the me tab and hands its fragment the result a picker would give, with request code 1
     * and the picked URI as data.
     */
    private MainActivity pickAvatar(Uri picked) {
        MainActivity activity = openMain();
        activity.findViewById(R.id.bottom_button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab(activity, 3).onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        return activity;
    }

    /** A gallery whose pictures have no rows. */
    public static class EmptyGallery extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns a cursor with the requested columns and no rows, so resolving the picked image
         * finds nothing.
         */
        @Override public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return new android.database.MatrixCursor(projection); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarChangeUploadsThePictureAndTheHeaderShowsIt() throws Exception {
        newUser("13500000023", "换头像");
        File picked = new File(app.getCacheDir(), "avatar.png");
        // A 48x48 PNG in one colour, so the centre pixel later shows whether the header displays
        // it.
        Bitmap picture = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0x33, 0x66, 0xCC));
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A URI under this provider resolves to no row; the pick ends with no loading fragment
        // left open.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("gallery.example", new EmptyGallery());
        MainActivity unresolved = pickAvatar(Uri.parse("content://gallery.example/1"));
        assertNull(unresolved.getSupportFragmentManager().findFragmentByTag("loading"));
        // The token, the upload or the profile change fails: a message, and no avatar.
        for (String[] fails : new String[][]{{"/v2/uptoken", app.getString(R.string.network_error)},
                {"/", app.getString(R.string.network_error)}, {"/v2/users", "未知错误"}}) {
            Backend.failing(fails[0]);
            MainActivity failed = pickAvatar(Uri.fromFile(picked));
            Backend.await(() -> fails[1].equals(Backend.snackbar(failed)));
            assertNull(failed.getSupportFragmentManager().findFragmentByTag("loading"));
            assertNull(Prefs.getAvatarUrl(app));
        }
        // The backend is started again before the successful run.
        Backend.start();
        MainActivity activity = pickAvatar(Uri.fromFile(picked));
        // The stored URL must match the server's profile, and the bytes served at it must equal
        // the file, so the picture is uploaded unchanged.
        Backend.await(() -> Prefs.getAvatarUrl(app) != null);
        assertEquals(Prefs.getAvatarUrl(app), Backend.call(api.getUser(Prefs.getToken(app))).payload.avatarUrl);
        assertArrayEquals(Files.readAllBytes(picked.toPath()), fetch(Prefs.getAvatarUrl(app)));

        View header = row((ListView) activity.findViewById(R.id.me_listview), 0);
        // The header is 160 dp converted to pixels; for example, a density of 1.5 gives 240.
        assertEquals(Math.round(160 * app.getResources().getDisplayMetrics().density), header.getHeight());
        ImageView avatar = header.findViewById(R.id.avatar_imageview);
        // Each poll advances the main looper by 50 ms, then compares the centre pixel of the shown
        // bitmap with the drawn colour.
        Backend.await(() -> {
            // Picasso's dispatcher hands on its results in batches, 200 ms apart.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
            return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.rgb(0x33, 0x66, 0xCC);
        });
    }

    @Test
    public void feedbackWithoutAndWithAPicture() throws Exception {
        // Without a picture, submitting finishes the screen at once.
        FeedbackActivity plain = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) plain.findViewById(R.id.content_edit_text)).setText("很好用");
        plain.findViewById(R.id.submit_button).performClick();
        assertTrue(plain.isFinishing());

        File picked = new File(app.getCacheDir(), "shot.png");
        Files.write(picked.toPath(), "截图的字节".getBytes("UTF-8"));
        // With a picture picked and uploads failing, submit shows the network error and the screen
        // stays open.
        FeedbackActivity notStored = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) notStored.findViewById(R.id.content_edit_text)).setText("图没传上");
        notStored.findViewById(R.id.pick_image_button).performClick();
        Intent pick = shadowOf(notStored).getNextStartedActivityForResult().intent;
        shadowOf(notStored).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Backend.failing("/");
        notStored.findViewById(R.id.submit_button).performClick();
        Backend.await(() -> app.getString(R.string.network_error).equals(Backend.snackbar(notStored)));
        assertFalse(notStored.isFinishing());

        // Backend.start's return value is joined with "feedbacks" to give the listing that fetch
        // reads.
        String feedbacks = Backend.start() + "feedbacks";
        FeedbackActivity withImage = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) withImage.findViewById(R.id.content_edit_text)).setText("截图如下");
        withImage.findViewById(R.id.pick_image_button).performClick();
        pick = shadowOf(withImage).getNextStartedActivityForResult().intent;
        // The picture button asks for a pick action; the picked file URI is then handed back as
        // its result.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(withImage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        withImage.findViewById(R.id.submit_button).performClick();
        // Waits until the feedback appears, then finds the stored entry by its content. The image
        // at its image_url must equal the picked file byte for byte.
        Backend.await(() -> new String(fetch(feedbacks), "UTF-8").contains("截图如下"));
        JsonObject stored = null;
        for (JsonElement f : JsonParser.parseString(new String(fetch(feedbacks), "UTF-8")).getAsJsonObject().getAsJsonArray("payload")) {
            if (f.getAsJsonObject().get("content").getAsString().equals("截图如下")) stored = f.getAsJsonObject();
        }
        assertArrayEquals(Files.readAllBytes(picked.toPath()), fetch(stored.get("image_url").getAsString()));
        assertTrue(withImage.isFinishing());
        // The feedback whose upload failed was never stored.
        assertFalse(new String(fetch(feedbacks), "UTF-8").contains("图没传上"));
    }
}
