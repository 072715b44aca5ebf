/*
 * Drives the university, major, wish, score-search and province/subject screens with Robolectric
 * against the test Backend. It asserts both what each screen shows and which activity each tap
 * starts. Small helpers open an activity through setup and pop the next started intent, checking
 * its class. The university list is read from its wrapped adapter. Many checks run once replies
 * arrive, so tests wait on Backend.await conditions. They also idle the main looper where the
 * screen posts work. Province, subject and score live in Prefs, which several screens read on
 * creation, so tests set them before opening a screen.
 */
package tv.velbedor.xzs_android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tv.velbedor.xzs_android.Backend;
import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.University;
import tv.velbedor.xzs_android.support.adapter.UniversityListAdapter;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.dialog.VipDialog;

/** Universities, majors, the wish screens, batch lines, score search and province/subject setup. */
@RunWith(RobolectricTestRunner.class)
public class UniversityAndWishScreensTest {
    /**
     * The application context, refreshed in setUp; it is used both for building intents and for
     * reading and writing Prefs.
     */
    private Application app;

    @Before
    public void setUp() {
        // Called again inside a test after Backend.failing, the later steps rely on it to make the
        // failing paths answer normally again.
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume, so its first requests are
        // already sent when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent intent(Class<?> type) {
        return new Intent(app, type);
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so each call checks a
        // different start; a null means the tap started nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String[] names(UniversitiesActivity activity) {
        ListView list = activity.findViewById(R.id.universities_list_view);
        // The list has a header or footer view, so its adapter is a HeaderViewListAdapter; the
        // university adapter sits inside it.
        UniversityListAdapter adapter = (UniversityListAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        University[] universities = adapter.getUniversities();
        // Null means the first page has not arrived yet; callers keep waiting on this.
        if (universities == null) return null;
        String[] names = new String[universities.length];
        for (int i = 0; i < names.length; i++) names[i] = universities[i].name;
        return names;
    }

    private static String[] listed(UniversitiesActivity activity, int count) {
        // Waiting for an exact count also waits out a later page: 5 on the first page, then 7 once
        // page 2 is added.
        Backend.await(() -> names(activity) != null && names(activity).length == count);
        return names(activity);
    }

    @Test
    public void universitiesByCategoryTagAndProvince() {
        // A category filter alone gives the three universities of that category in this Backend.
        assertEquals("[北京大学, 复旦大学, 南京大学]", java.util.Arrays.toString(listed(
                open(UniversitiesActivity.class, intent(UniversitiesActivity.class).putExtra("category", "综合类")), 3)));
        assertEquals(5, listed(open(UniversitiesActivity.class, intent(UniversitiesActivity.class).putExtra("tag", "985")), 5).length);
        // The picked province wins over the stored one.
        Prefs.setProvince(app, "上海");
        assertEquals("[北京大学, 清华大学]", java.util.Arrays.toString(listed(
                open(UniversitiesActivity.class, intent(UniversitiesActivity.class).putExtra("province", "北京")), 2)));
        // With no province extra, the province stored in Prefs ("上海") picks the list.
        assertEquals("[复旦大学, 华东师范大学]", java.util.Arrays.toString(listed(
                open(UniversitiesActivity.class, intent(UniversitiesActivity.class)), 2)));
    }

    @Test
    public void universitiesByScorePageAndOpen() {
        // A score search with 700 lists 5 universities on its first page.
        UniversitiesActivity activity = open(UniversitiesActivity.class,
                intent(UniversitiesActivity.class).putExtra("score", 700).putExtra("searched_by_score", true));
        listed(activity, 5);
        ListView list = activity.findViewById(R.id.universities_list_view);
        // Selecting the last row and idling lets the list lay out its end, so a later rest can
        // count as reaching the bottom.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping row 0 queues the UniversityActivity start that the last line checks: at this
        // score, row 0 is university 2.
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        // Page 2 is asked for when the scroll comes to rest; when it fails, the next rest asks for it again.
        Backend.failing("/v2/universities");
        scrollAndRest(list);
        // The failed page 2 shows the error snackbar and adds no rows.
        Backend.await(() -> "未知错误".equals(Backend.snackbar(activity)));
        Backend.start();
        scrollAndRest(list);
        // After the Backend answers again, the second rest loads page 2 and the list grows from 5
        // to 7.
        listed(activity, 7);
        assertEquals(2, next(activity, UniversityActivity.class).getIntExtra("universityId", 0));
    }

    private static void scrollAndRest(ListView list) {
        // The scroll listener sees a touch scroll and then idle, in that order, which is what the
        // list treats as a scroll coming to rest.
        for (int state : new int[]{AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL, AbsListView.OnScrollListener.SCROLL_STATE_IDLE}) {
            // reportScrollStateChange is hidden in AbsListView, so it is called by reflection; it
            // is how AbsListView tells its OnScrollListener the new scroll state.
            ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange", ReflectionHelpers.ClassParameter.from(int.class, state));
        }
    }

    @Test
    public void thePickersOpenTheListWithTheirFilter() {
        // Each row holds the picker activity, the grid position to tap, the extra key it should
        // set and the value expected under that key.
        Object[][] pickers = {{UniversityCategoryActivity.class, 0, "category", "综合类"},
                {UniversityTagActivity.class, 1, "tag", "985"}, {UniversityProvinceActivity.class, 0, "province", "北京"}};
        for (Object[] picker : pickers) {
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<Activity>) picker[0], intent((Class<?>) picker[0]));
            GridView grid = activity.findViewById(R.id.grid_view);
            grid.performItemClick(null, (Integer) picker[1], 0);
            assertEquals(picker[3], next(activity, UniversitiesActivity.class).getStringExtra((String) picker[2]));
            // The last grid cell starts no activity, for all three pickers.
            grid.performItemClick(null, grid.getCount() - 1, 0);
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void universityDetailWithItsTabs() {
        // The stored score of 690 is set first, since the detail screen reads Prefs when it opens.
        Prefs.setScore(app, 690);
        UniversityActivity activity = open(UniversityActivity.class, intent(UniversityActivity.class).putExtra("universityId", 1));
        // The university loads first and its three tags are added after, so the test waits for
        // both.
        Backend.await(() -> activity.university != null && activity.tagsContainer.getChildCount() == 3);
        assertEquals("北京大学", activity.nameView.getText().toString());
        assertEquals("北京市海淀区颐和园路5号", ((TextView) activity.findViewById(R.id.address_text_view)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The majors list is inflated only when tab 2 is shown, so findViewById stays null until
        // then; the university has two majors.
        Backend.await(() -> activity.findViewById(R.id.majors_list_view) != null
                && ((ListView) activity.findViewById(R.id.majors_list_view)).getAdapter().getCount() == 2);

        activity.hasVideoContainer.performClick();
        // The "has video" row opens the university's topic, here topic 1.
        assertEquals(1, next(activity, TopicActivity.class).getExtras().getInt("topicId"));
    }

    @Test
    public void anErrorStatusForAUniversityOrAMajorShowsAMessage() {
        // This pattern covers a single university or a single major, so both detail screens show
        // the error message.
        Backend.failing("/v2/(universities|majors)/[^/]+");
        UniversityActivity university = open(UniversityActivity.class, intent(UniversityActivity.class).putExtra("universityId", 1));
        Backend.await(() -> "未知错误".equals(Backend.snackbar(university)));
        MajorActivity major = open(MajorActivity.class, intent(MajorActivity.class).putExtra("majorName", "金融学").putExtra("majorCategoryName", "经济学"));
        Backend.await(() -> "未知错误".equals(Backend.snackbar(major)));

        // A second pattern targets only the university's majors list, so the detail loads but the
        // majors tab reports the failure.
        Backend.failing("/v2/universities/\\d+/majors");
        UniversityActivity majors = open(UniversityActivity.class, intent(UniversityActivity.class).putExtra("universityId", 1));
        ((ViewPager) majors.findViewById(R.id.view_pager)).setCurrentItem(2);
        Backend.await(() -> "未知错误".equals(Backend.snackbar(majors)));
    }

    @Test
    public void leavingTheUniversityBeforeItsTabsLoadIsNoCrash() throws Exception {
        org.robolectric.android.controller.ActivityController<UniversityActivity> screen =
                Robolectric.buildActivity(UniversityActivity.class, intent(UniversityActivity.class).putExtra("universityId", 1)).setup();
        ((ViewPager) screen.get().findViewById(R.id.view_pager)).setCurrentItem(2);
        // The activity is destroyed while the majors reply may still be on its way.
        screen.pause().stop().destroy();
        // About a second (50 × 20 ms) of idling lets late replies reach the destroyed screen; the
        // test passes if none of them throws.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The university screen's admission score and its score lines tab, as the person sees them. */
    private String scoreLines(String province, String subject) {
        Prefs.setProvince(app, province);
        Prefs.setSubject(app, subject);
        UniversityActivity activity = open(UniversityActivity.class, intent(UniversityActivity.class).putExtra("universityId", 1));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Both the university and its two major rows must be in place before scores are read.
        Backend.await(() -> activity.university != null && activity.findViewById(R.id.majors_list_view) != null
                && ((ListView) activity.findViewById(R.id.majors_list_view)).getAdapter().getCount() == 2);
        ListView majors = activity.findViewById(R.id.majors_list_view);
        // The result starts with the university's admission score, followed by each major's name
        // and its three score lines.
        StringBuilder shown = new StringBuilder(activity.university.score + ":");
        for (int i = 0; i < 2; i++) {
            // getView with no view to reuse builds a fresh row, so both rows can be read without
            // scrolling the list.
            android.view.View row = majors.getAdapter().getView(i, null, majors);
            for (int id : new int[]{R.id.major_name_text_view, R.id.score1_text_view, R.id.score2_text_view, R.id.score3_text_view}) {
                shown.append(' ').append(((TextView) row.findViewById(id)).getText());
            }
        }
        return shown.toString();
    }

    @Test
    public void scoresFollowTheStoredProvinceAndSubject() {
        // Beijing science gives an admission score of 680 and, for example, 668, 672 and 675 for
        // the first major. Jiangsu arts below changes every number.
        assertEquals("680: 经济学 668 672 675 法学 670 674 677", scoreLines("北京", "science"));
        assertEquals("684: 经济学 673 676 679 法学 673 678 681", scoreLines("江苏", "arts"));
    }

    @Test
    public void majorsSearchedByScoreListOnlyTheUniversitiesWithinIt() {
        Prefs.setProvince(app, "北京");
        Prefs.setSubject(app, "science");
        MajorActivity activity = open(MajorActivity.class, intent(MajorActivity.class).putExtra("majorName", "金融学")
                .putExtra("majorCategoryName", "经济学").putExtra("searched_by_score", true).putExtra("score", 600));
        // Of the universities offering this major in Beijing science, only one is within a score
        // of 600.
        Backend.await(() -> activity.adapter.universities != null);
        assertEquals(1, activity.adapter.universities.length);
        assertEquals("中南财经政法大学", activity.adapter.universities[0].name);
    }

    @Test
    public void wishMajorsThenAMajorThenItsUniversities() {
        WishMajorsActivity majors = open(WishMajorsActivity.class, intent(WishMajorsActivity.class).putExtra("majorName", "经济学"));
        ListView list = majors.findViewById(R.id.list_view);
        // Searching for majors under this category lists two majors.
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second major; the started MajorActivity receives its name.
        list.performItemClick(null, 1, 1);
        Intent major = next(majors, MajorActivity.class);
        assertEquals("金融学", major.getStringExtra("majorName"));

        MajorActivity activity = open(MajorActivity.class, major);
        Backend.await(() -> activity.adapter.universities != null);
        // Without a score search, the major lists all three universities that offer it.
        assertEquals(3, activity.adapter.universities.length);
        ((ListView) activity.findViewById(R.id.topics_list_view)).performItemClick(null, 0, 0);
        assertEquals(1, next(activity, UniversityActivity.class).getIntExtra("universityId", 0));
    }

    @Test
    public void wishConfigNeedsSubjectProvinceAndAScoreInRange() {
        WishConfigActivity activity = open(WishConfigActivity.class, intent(WishConfigActivity.class));
        // With nothing set, OK asks for a subject first and keeps the screen open.
        activity.findViewById(R.id.ok_button).performClick();
        assertEquals("请选择学科", Backend.snackbar(activity));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.science_button).performClick();
        assertEquals("science", Prefs.getSubject(app));
        activity.findViewById(R.id.province_container).performClick();
        Backend.clickText(activity, "江苏");
        assertEquals("江苏", Prefs.getProvince(app));
        assertEquals("江苏", activity.provinceText.getText().toString());

        // 200 is refused: the snackbar asks for a sensible score and Prefs keeps its default of 0.
        enterScore(activity, "200");
        assertEquals("请输入合理的分数", Backend.snackbar(activity));
        assertEquals(0, Prefs.getScore(app));
        activity.findViewById(R.id.ok_button).performClick();
        assertFalse(activity.isFinishing());
        // A score field holds three digits, so a longer number is cut, not thrown on.
        enterScore(activity, "6000000000");
        // "6000000000" is kept as its first three digits, 600, which is in range and stored.
        assertEquals(600, Prefs.getScore(app));
        activity.findViewById(R.id.ok_button).performClick();
        // Only with subject, province and a valid score does OK finish the screen.
        assertTrue(activity.isFinishing());
    }

    private static void enterScore(WishConfigActivity activity, String score) {
        activity.findViewById(R.id.score_container).performClick();
        // The score dialog is the latest one shown, so it is fetched through ShadowDialog, not
        // through the activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.score_edit_text)).setText(score);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted, so the snackbar and Prefs are current
        // when the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wishPreviewAsksForVipAndTheFormLoadsItsUrl() {
        WishesPreviewActivity preview = open(WishesPreviewActivity.class, intent(WishesPreviewActivity.class).putExtra("title", "模拟志愿"));
        // Entering the wish preview without VIP shows the VipDialog under the "require_vip" tag
        // after the main looper runs.
        preview.findViewById(R.id.enter_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VipDialog vip = (VipDialog) preview.getSupportFragmentManager().findFragmentByTag("require_vip");
        // The dialog's pay button starts PaymentActivity for a result, as the video screen does
        // for locked videos.
        vip.getDialog().findViewById(R.id.pay_button).performClick();
        assertEquals(PaymentActivity.class.getName(),
                shadowOf(preview).getNextStartedActivityForResult().intent.getComponent().getClassName());

        WishWebviewActivity form = open(WishWebviewActivity.class,
                intent(WishWebviewActivity.class).putExtra("url", "https://forms.example/f/1").putExtra("title", "表单"));
        // The wish form screen loads exactly the URL it was given in its "url" extra.
        assertEquals("https://forms.example/f/1", shadowOf((android.webkit.WebView) form.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void scoreSearchChecksItsInputThenOpensTheLists() {
        ScoreQueryActivity activity = open(ScoreQueryActivity.class, intent(ScoreQueryActivity.class));
        activity.findViewById(R.id.search_university_button).performClick();
        // Without province and subject in Prefs, the search asks the user to complete their
        // profile before checking the score.
        assertEquals("Hi~先完善一下你的用户信息吧", Backend.snackbar(activity));
        Prefs.setProvince(app, "北京");
        Prefs.setSubject(app, "science");
        EditText score = activity.findViewById(R.id.score_edit_text);
        score.setText("250");
        activity.findViewById(R.id.search_university_button).performClick();
        // With 250, the search is refused as too low, and with 900 below as too high; neither
        // starts a list.
        assertEquals("你输入的分数也太低啦^_^", Backend.snackbar(activity));
        score.setText("900");
        activity.findViewById(R.id.search_major_button).performClick();
        assertEquals("你输入的分数太高啦", Backend.snackbar(activity));
        // As in the wish setup, the long input is cut to its first three digits, 650, which passes
        // the range check.
        score.setText("6500000000");
        activity.findViewById(R.id.search_university_button).performClick();
        assertEquals(650, next(activity, UniversitiesActivity.class).getIntExtra("score", 0));
        activity.findViewById(R.id.search_major_button).performClick();
        // The major search passes searched_by_score on, so MajorsActivity knows to filter by the
        // score.
        assertTrue(next(activity, MajorsActivity.class).getBooleanExtra("searched_by_score", false));
    }

    @Test
    public void provinceAndSubjectSetup() {
        ProvinceSubjectSelectActivity activity = open(ProvinceSubjectSelectActivity.class, intent(ProvinceSubjectSelectActivity.class));
        // Before a subject is chosen, the field shows a "please choose" placeholder.
        assertEquals("(请选择)", activity.subjectText.getText().toString());
        activity.findViewById(R.id.subject_container).performClick();
        // Choosing the arts option stores "arts" in Prefs, as science stores "science" elsewhere.
        Backend.clickText(activity, "文科");
        assertEquals("arts", Prefs.getSubject(app));
        activity.findViewById(R.id.province_container).performClick();
        Backend.clickText(activity, "四川");
        assertEquals("四川", Prefs.getProvince(app));
        activity.findViewById(R.id.batch_button).performClick();
        // With both set, the batch and score buttons each start their screen.
        next(activity, BatchActivity.class);
        activity.findViewById(R.id.score_button).performClick();
        next(activity, ScoreQueryActivity.class);
    }
}
