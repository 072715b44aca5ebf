/*
 * Drives the video, topic, topic-collection, topic-search, favourite-video and followed-topic
 * screens with Robolectric against the test Backend. Most tests log in or register a user through
 * the ApiService, storing the token in Prefs so the screens act for that user. They then check
 * results both on screen and through direct API calls. Video rows are found by their adapter view
 * type and scrolled into view before use, since a ListView only holds views for visible rows.
 * Paging is checked by scrolling to the end until the screen's noMoreData flag is set.
 * Backend.failOnceThenPage first makes the next page fail.
 */
package tv.velbedor.xzs_android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.umeng.socialize.ShareAction;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tv.velbedor.xzs_android.Backend;
import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.CommentNotificationsWrapper;
import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.support.service.ApiService;

/** The video, topic, collection, search, favourite and followed-topic screens. */
@RunWith(RobolectricTestRunner.class)
public class VideoAndTopicScreensTest {
    /**
     * Adapter view types used by row(): 6 for a comment row, 7 for the favourite and share row.
     * Type 5, passed directly, is the row with the new-comment button.
     */
    private static final int TYPE_COMMENT = 6;
    private static final int TYPE_ACTIONS = 7;
    private Application app;
    /**
     * Taken after Backend.start so API calls in the tests go through the same client the screens
     * use.
     */
    private ApiService api;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        api = ApiClient.getApi();
    }

    /**
     * Returns the token as well as storing it, so a test can query the server as the same user.
     */
    private String logIn(String phone, String password) throws Exception {
        String token = Backend.call(api.login(phone, password)).payload.token;
        Prefs.setToken(app, token);
        return token;
    }

    private String newUser(String phone, String name) throws Exception {
        Backend.call(api.requestSmsCode(phone));
        // Registration needs the SMS code the Backend issued for this phone, which is why it is
        // requested first; every new user's password is "pw".
        Backend.call(api.register(phone, "pw", Backend.smsCode(phone), name, null, null));
        return logIn(phone, "pw");
    }

    private VideoActivity openVideo(int videoId, int topicId) {
        Intent intent = new Intent(app, VideoActivity.class).putExtra("videoId", videoId).putExtra("topicId", topicId);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The topic is waited for only when a topic id was passed; with 0, the screen loads no
        // topic.
        Backend.await(() -> activity.adapter.getVideo() != null && activity.adapter.getComments() != null
                && (topicId == 0 || activity.adapter.getTopic() != null));
        return activity;
    }

    private static View row(VideoActivity activity, int type, int nth) {
        ListView list = activity.findViewById(R.id.list_view);
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            // nth counts down only on rows of the wanted type, so nth 0 is the first such row, 1
            // the second.
            if (activity.adapter.getItemViewType(i) == type && nth-- == 0) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                // Children are only the rows on screen, so the adapter position is made relative
                // to the first visible one; a type with too few rows returns null.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        return null;
    }

    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void postComment(VideoActivity activity, String text) {
        EditText box = activity.findViewById(R.id.comment_edit_text);
        // Appending keeps any text already in the box, such as the "@name " prefix set when
        // replying.
        box.setText(box.getText() + text);
        // The comment is sent through the box's editor action, not a button.
        box.onEditorAction(KeyEvent.KEYCODE_ENTER);
    }

    @Test
    public void aFreeVideoShowsItsRowsAndPlays() {
        VideoActivity activity = openVideo(1, 1);
        Backend.await(() -> activity.adapter.getTopic() != null);
        assertEquals("走进北大经济学院", activity.getSupportActionBar().getTitle());
        assertEquals("北京大学", activity.adapter.getTopic().name);
        assertTrue(activity.adapter.getVideo().userCanSee);
        // A video the user can see hides its poster and sets its URL on the video view straight
        // away.
        assertEquals(View.GONE, activity.posterImageView.getVisibility());
        assertEquals(activity.adapter.getVideo().url, shadowOf(activity.videoView).getVideoPath());
        assertTrue(activity.adapter.getVideo().url.endsWith("/media/v1.mp4"));
    }

    @Test
    public void aLockedVideoOpensPaymentWithTheVideo() {
        VideoActivity activity = openVideo(2, 1);
        assertFalse(activity.adapter.getVideo().userCanSee);
        // A locked video has no URL, so the poster stays as the only way forward.
        assertNull(activity.adapter.getVideo().url);
        activity.posterImageView.performClick();
        Intent payment = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The locked video is passed to the payment screen, which is what lets PaymentActivity
        // offer the university plan.
        assertEquals(Integer.valueOf(2), ((Video) payment.getParcelableExtra("video")).id);
    }

    @Test
    public void favouriteTogglesAndAsksForLoginWithoutAToken() throws Exception {
        VideoActivity guest = openVideo(3, 0);
        row(guest, TYPE_ACTIONS, 0).findViewById(R.id.favorite_button).performClick();
        // Without a token, favouriting only asks the user to log in.
        assertEquals("请先登录", Backend.snackbar(guest));

        String token = newUser("13600000011", "收藏者");
        VideoActivity activity = openVideo(3, 0);
        ImageView favorite = row(activity, TYPE_ACTIONS, 0).findViewById(R.id.favorite_button);
        favorite.performClick();
        Backend.await(() -> activity.adapter.getVideo().userFavored);
        // Once the server confirms, the button switches to the selected drawable.
        assertEquals(R.drawable.video_favorite_selected, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        assertEquals(1, Backend.call(api.getFavoriteVideos(token)).payload.favoriteVideos.length);
        favorite.performClick();
        Backend.await(() -> !activity.adapter.getVideo().userFavored);
        // The second tap un-favours it; the server's list for this user goes from 1 back to 0.
        assertEquals(0, Backend.call(api.getFavoriteVideos(token)).payload.favoriteVideos.length);
    }

    @Test
    public void theVideoScreenShowsAMessageWhenAPartFailsOrACommentIsRefused() throws Exception {
        logIn(Backend.USER_PHONE, Backend.USER_PASSWORD);
        Intent intent = new Intent(app, VideoActivity.class).putExtra("videoId", 1).putExtra("topicId", 1);
        // Each openFailing call gets one failing path and the intent of the screen to open.
        Backend.openFailing(VideoActivity.class, intent, "/v2/videos/\\d+/comments");
        Backend.openFailing(VideoActivity.class, intent, "/v2/topics/\\d+");

        VideoActivity activity = openVideo(1, 1);
        // With the favourite path failing, the tap shows the error and leaves the video not
        // favoured.
        Backend.failing("/v2/users/favor_video");
        row(activity, TYPE_ACTIONS, 0).findViewById(R.id.favorite_button).performClick();
        Backend.await(() -> "未知错误".equals(Backend.snackbar(activity)));
        assertFalse(activity.adapter.getVideo().userFavored);

        // Restarting the Backend clears the failing path, so the new screen loads normally.
        Backend.start();
        VideoActivity commenting = openVideo(1, 1);
        row(commenting, 5, 0).findViewById(R.id.new_comment_button).performClick();
        // An empty comment is refused with a message asking for content.
        postComment(commenting, "");
        Backend.await(() -> "评论内容不能为空".equals(Backend.snackbar(commenting)));
    }

    @Test
    public void aReplyNotifiesTheRepliedUser() throws Exception {
        logIn(Backend.USER_PHONE, Backend.USER_PASSWORD);
        VideoActivity first = openVideo(6, 0);
        row(first, 5, 0).findViewById(R.id.new_comment_button).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.comment_view).getVisibility());
        postComment(first, "历史学院真好");
        // The first user's comment is on the server once the screen lists one comment.
        Backend.await(() -> first.adapter.getComments().length == 1);

        newUser("13600000012", "回复者");
        VideoActivity second = openVideo(6, 0);
        row(second, TYPE_COMMENT, 0).performClick();
        // Tapping a comment prefills the box with "@", the commenter's name and a space;
        // postComment appends to it.
        assertEquals("@小明 ", ((EditText) second.findViewById(R.id.comment_edit_text)).getText().toString());
        postComment(second, "同意");
        Backend.await(() -> second.adapter.getComments().length == 2);

        CommentNotificationsWrapper notifications = Backend.call(api.getCommentNotifications(
                logIn(Backend.USER_PHONE, Backend.USER_PASSWORD), 1, 10)).payload;
        // Logging back in as the first user, their first notification holds the reply with its
        // prefix and the replying user's name.
        assertEquals("@小明 同意", notifications.commentNotifications[0].content);
        assertEquals("回复者", notifications.commentNotifications[0].fromUser.username);
    }

    @Test
    public void votesToggleAndExcludeEachOther() throws Exception {
        String token = newUser("13600000013", "投票者");
        // The comment is posted through the API so the screen opens with exactly one comment row.
        Backend.call(api.postVideoComment(token, 9, "田间课堂"));
        VideoActivity activity = openVideo(9, 0);
        View comment = row(activity, TYPE_COMMENT, 0);
        TextView up = comment.findViewById(R.id.upvote_count_text_view);
        TextView down = comment.findViewById(R.id.downvote_count_text_view);
        comment.findViewById(R.id.upvote_image_view).performClick();
        Backend.await(() -> "1".equals(up.getText().toString()));
        comment.findViewById(R.id.downvote_image_view).performClick();
        Backend.await(() -> "1".equals(down.getText().toString()));
        // Downvoting after an upvote moves the vote: up falls from 1 to 0 as down rises to 1.
        assertEquals("0", up.getText().toString());
        assertEquals(R.drawable.downvote_selected,
                shadowOf(((ImageView) comment.findViewById(R.id.downvote_image_view)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sharingSetsTheVideosPathAgain() {
        VideoActivity activity = openVideo(5, 0);
        // Sharing is tested only after the video is playing, that is, after the poster is hidden.
        Backend.await(() -> activity.posterImageView.getVisibility() == View.GONE);
        row(activity, TYPE_ACTIONS, 0).findViewById(R.id.share_button).performClick();
        assertTrue(ShareAction.opened.title.endsWith("快来看看复旦大学 | 复旦上医吧"));
        // The shared link points at the mobile play page with the video's id, here 5.
        assertEquals("http://videos.example/mobile_play.html?v_id=5", ShareAction.opened.targetUrl);
        Backend.await(() -> activity.posterImageView.getVisibility() == View.VISIBLE);
        // After the share, the poster shows again and the same video URL is set on the player once
        // more.
        assertEquals(activity.video.url, shadowOf(activity.videoView).getVideoPath());
    }

    @Test
    public void topicPagesAndFollowUnfollow() throws Exception {
        String token = logIn(Backend.USER_PHONE, Backend.USER_PASSWORD);
        CloudPushService push = AlibabaSDK.getService(CloudPushService.class);
        // The push account is cleared so the later check sees the value set by following.
        push.account = null;
        Intent intent = new Intent(app, TopicActivity.class).putExtra("topicId", 1);
        Backend.openFailing(TopicActivity.class, intent, "/v2/topics/\\d+");
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        Backend.await(() -> activity.adapter.getTopic() != null);
        assertEquals("北京大学", activity.getSupportActionBar().getTitle());
        // The topic's first page holds 5 videos.
        assertEquals(5, activity.adapter.getTopic().videos.length);
        ListView list = activity.findViewById(R.id.topic_content_view);
        // The next page fails once and then loads, taking the topic from 5 to 6 videos.
        Backend.failOnceThenPage(activity, list, "/v2/topics/\\d+", () -> activity.adapter.getTopic().videos.length == 6);
        scrollToEnd(list);
        Backend.await(() -> activity.noMoreData);
        // Once all pages are in, the loading text changes to the all-loaded string.
        assertEquals(app.getString(R.string.all_loaded), activity.loadingTextView.getText().toString());

        // Position 0 of the adapter is the topic header, which holds the follow button.
        View header = activity.adapter.getView(0, null, list);
        header.findViewById(R.id.follow_button).performClick();
        Backend.await(() -> Backend.call(api.getTopic(token, 1, null, null)).payload.userFollowed);
        // Following the topic also sets the push service's account, here to "1".
        Backend.await(() -> "1".equals(push.account));

        header.findViewById(R.id.follow_button).performClick();
        // Unfollowing asks for confirmation; only the positive button sends the request.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> !Backend.call(api.getTopic(token, 1, null, null)).payload.userFollowed);
    }

    @Test
    public void topicCollectionByNamePages() {
        Intent intent = new Intent(app, TopicCollectionActivity.class).putExtra("topicCollectionName", "名校巡礼");
        Backend.openFailing(TopicCollectionActivity.class, intent, "/v2/topic_collections/.*");
        TopicCollectionActivity activity = Robolectric.buildActivity(TopicCollectionActivity.class, intent).setup().get();
        Backend.await(() -> activity.collection != null);
        // A collection opened by name shows 5 topics at first and 7 once its next page arrives.
        assertEquals(5, activity.adapter.getCount());
        ListView list = activity.findViewById(R.id.list_view);
        Backend.failOnceThenPage(activity, list, "/v2/topic_collections/.*", () -> activity.adapter.getCount() == 7);
        scrollToEnd(list);
        Backend.await(() -> activity.noMoreData);
    }

    @Test
    public void topicSearchPagesAndOpensATopic() {
        SearchTopicsActivity activity = Robolectric.buildActivity(SearchTopicsActivity.class).setup().get();
        activity.searchEditText.setText("学");
        Backend.await(() -> activity.adapter.getTopics() != null);
        // Typing a keyword runs the search; "学" fills a first page of 10 topics and paging adds
        // one more.
        assertEquals(10, activity.adapter.getCount());
        ListView list = activity.findViewById(R.id.topics_list_view);
        Backend.failOnceThenPage(activity, list, "/v2/topics", () -> activity.adapter.getCount() == 11);
        scrollToEnd(list);
        Backend.await(() -> activity.noMoreData);

        // Position 11 lies past the 11 loaded topics, so tapping it starts nothing.
        list.performItemClick(null, 11, 11);
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.performItemClick(null, 0, 0);
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1, topic.getIntExtra("topicId", 0));

        activity.searchEditText.setText("");
        // Clearing the keyword hides the results and leaves a single row in the adapter.
        assertEquals(1, activity.adapter.getCount());
        assertFalse(activity.showResults);
    }

    @Test
    public void topicSearchIgnoresRepliesForAnOldKeyword() throws Exception {
        SearchTopicsActivity activity = Robolectric.buildActivity(SearchTopicsActivity.class).setup().get();
        // The old search is for "经"; its reply is fetched first and fed back later to act as a
        // late reply.
        retrofit2.Call<tv.velbedor.xzs_android.model.APIResult<tv.velbedor.xzs_android.model.TopicsWrapper>> stale = api.searchTopics("经", 1, 10);
        // A Retrofit Call can run only once, so a clone is executed and the original stays usable
        // as the call passed to the callbacks.
        retrofit2.Response<tv.velbedor.xzs_android.model.APIResult<tv.velbedor.xzs_android.model.TopicsWrapper>> late = stale.clone().execute();
        assertEquals(2, late.body().payload.topics.length);
        activity.searchEditText.setText("经济");
        Backend.await(() -> activity.adapter.getTopics() != null);
        // Delivered while "经济" is the current keyword, the reply for "经" (2 topics) is ignored;
        // the list keeps its 1 result.
        new SearchTopicsLoadCallback(new SearchTopicsSession(activity)).onResponse(stale, late);
        assertEquals(1, activity.adapter.getTopics().length);
        assertEquals("经济学专业", activity.adapter.getTopics()[0].name);
        activity.searchEditText.setText("");
        // With the keyword cleared, the page callback also drops the old reply and the topics stay
        // null.
        new SearchTopicsPageCallback(activity).onResponse(stale, late);
        assertNull(activity.adapter.getTopics());
    }

    @Test
    public void favouriteVideosListsAndRemoves() throws Exception {
        String token = newUser("13600000014", "收藏夹");
        Backend.call(api.favorVideo(token, 1));
        Backend.call(api.favorVideo(token, 3));
        org.robolectric.android.controller.ActivityController<FavoriteVideosActivity> screen = Robolectric.buildActivity(FavoriteVideosActivity.class).setup();
        FavoriteVideosActivity activity = screen.get();
        // Both favourites made through the API appear in the list.
        Backend.await(() -> activity.adapter.getCount() == 2);

        // The menu info names row 0; the proxy below answers getMenuInfo with it and null for
        // every other MenuItem method.
        AdapterView.AdapterContextMenuInfo first = new AdapterView.AdapterContextMenuInfo(null, 0, 0);
        activity.onContextItemSelected((MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(),
                new Class<?>[]{MenuItem.class}, (proxy, method, args) -> "getMenuInfo".equals(method.getName()) ? first : null));
        // The row is removed from the list at once, leaving video 3, before the server's list is
        // checked.
        assertEquals(1, activity.adapter.getCount());
        assertEquals(Integer.valueOf(3), activity.adapter.getVideos()[0].id);
        Backend.await(() -> Backend.call(api.getFavoriteVideos(token)).payload.favoriteVideos.length == 1);

        // Un-favoured on its own screen meanwhile, the video is gone when the list shows again.
        screen.pause().stop();
        // favorVideo on an already-favoured video un-favours it, as the favourite toggle test
        // shows.
        Backend.call(api.favorVideo(token, 3));
        // Coming back to the screen reloads the list, so the video removed elsewhere is gone.
        screen.restart().start().resume();
        Backend.await(() -> activity.adapter.getCount() == 0);
    }

    @Test
    public void followedTopicsPage() throws Exception {
        String token = newUser("13600000015", "关注者");
        // Following 11 topics gives one full page of 10 and one more on page 2.
        for (int id = 1; id <= 11; id++) Backend.call(api.followTopic(token, id));
        FollowedTopicsActivity activity = Robolectric.buildActivity(FollowedTopicsActivity.class).setup().get();
        Backend.await(() -> activity.adapter.getCount() == 10);
        ListView list = activity.findViewById(R.id.list_view);
        Backend.failOnceThenPage(activity, list, "/v2/users/followed_topics", () -> activity.adapter.getCount() == 11);
        scrollToEnd(list);
        Backend.await(() -> activity.noMoreData);
        // The footer text switches to the all-loaded message once no more pages remain.
        assertEquals("已全部加载完毕", activity.footerText.getText().toString());
        // The eleventh topic from page 2 is stored at index 10, after the first page's ten.
        assertNotNull(activity.adapter.getTopics()[10]);
    }
}
