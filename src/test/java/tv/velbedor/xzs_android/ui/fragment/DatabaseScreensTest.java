/*
 * Robolectric tests that drive the database screens against the backend that Backend prepares
 * before each test. Each test builds an activity, either hosting a fragment itself or finding the
 * one the activity holds, then clicks through the screen. It then checks the pager page, the
 * intent started, the snackbar text or the script handed to the WebView. The two failure tests
 * make a path fail first, and only the colleges test starts the backend again before the normal
 * run.
 */
package tv.velbedor.xzs_android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import com.github.johnkil.print.PrintView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import tv.velbedor.xzs_android.Backend;
import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;
import tv.velbedor.xzs_android.ui.activity.BatchActivity;
import tv.velbedor.xzs_android.ui.activity.CollegeActivity;
import tv.velbedor.xzs_android.ui.activity.MajorActivity;
import tv.velbedor.xzs_android.ui.activity.MajorsActivity;
import tv.velbedor.xzs_android.ui.activity.SearchTopicsActivity;
import tv.velbedor.xzs_android.ui.activity.VideoActivity;

/** The database tabs, the majors tree, batch lines and the colleges of a university. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseScreensTest {
    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Hosts a fragment in a plain screen of the app, as a caller would. */
    private static BaseActivity host(Fragment fragment) {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a screen that is already showing.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist when host returns, rather than
        // after a later pass of the main looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the work already posted to the main looper, such as view updates queued during
        // creation, before the caller starts asserting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void databaseTabsSwitchPagesAndSearchOpensTopicSearch() {
        DatabaseFragment fragment = new DatabaseFragment();
        BaseActivity activity = host(fragment);
        // The three pages are universities, majors and batch lines, at positions 0, 1 and 2, as
        // the tab clicks below show.
        assertEquals(3, fragment.viewPager.getAdapter().getCount());
        // Its view built again, as when it comes back from the back stack, it still has three pages.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(3, fragment.viewPager.getAdapter().getCount());
        fragment.majorsTab.performClick();
        assertEquals(1, fragment.viewPager.getCurrentItem());
        fragment.batchTab.performClick();
        assertEquals(2, fragment.viewPager.getCurrentItem());
        // getTextSize is in pixels, so a 19sp text size on the selected tab is 19 times
        // scaledDensity; at a scaledDensity of 2.0 it is 38px. The 0.01 allows for float rounding.
        assertEquals(19f * app.getResources().getDisplayMetrics().scaledDensity, fragment.batchTab.getTextSize(), 0.01);
        fragment.universitiesTab.performClick();
        assertEquals(0, fragment.viewPager.getCurrentItem());
        activity.findViewById(R.id.search_button).performClick();
        // Robolectric records started intents instead of launching them, so the next one is the
        // one the search button fired.
        assertEquals(SearchTopicsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMajorsTreeOpensAMajor() {
        MajorsActivity activity = Robolectric.buildActivity(MajorsActivity.class).setup().get();
        // Each click opens the next level of the tree: a category, then a subcategory, then a
        // major, whose click starts the major's screen.
        Backend.clickText(activity, "经济学");
        Backend.clickText(activity, "金融学类");
        Backend.clickText(activity, "金融学");
        Intent major = shadowOf(activity).getNextStartedActivity();
        assertEquals(MajorActivity.class.getName(), major.getComponent().getClassName());
        assertEquals("金融学", major.getStringExtra("majorName"));
        // The category passed along is the top level that was clicked first, not the subcategory
        // in between.
        assertEquals("经济学", major.getStringExtra("majorCategoryName"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTreeArrowsAreGlyphsOfItsIconFont() {
        MajorsActivity activity = Robolectric.buildActivity(MajorsActivity.class).setup().get();
        Backend.clickText(activity, "经济学");
        java.util.List<PrintView> arrows = new java.util.ArrayList<>();
        // After one category is expanded, the whole window is walked so that every arrow on screen
        // is checked, not just the first one.
        collect(activity.getWindow().getDecorView(), arrows);
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (PrintView arrow : arrows) {
            Paint paint = new Paint();
            paint.setTypeface(arrow.getIconFont());
            assertTrue(paint.hasGlyph(arrow.getIconText().toString()));
            shown.add(arrow.getIconText().toString());
        }
        // Exactly these two icon texts must be shown, so both arrow glyphs appear and no other
        // text is used.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("\ue313", "\ue315")), shown);
    }

    /**
     * Walks depth first; a PrintView that is also a ViewGroup is added and its children are still
     * searched.
     */
    private static void collect(android.view.View view, java.util.List<PrintView> arrows) {
        if (view instanceof PrintView) arrows.add((PrintView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), arrows);
        }
    }

    @Test
    public void batchLinesReachDrawTablesOnlyWithAStoredProvince() {
        BatchActivity without = Robolectric.buildActivity(BatchActivity.class).setup().get();
        // With no province stored, the screen only prompts for the user's details in a snackbar.
        assertEquals("Hi~先完善一下你的用户信息吧", Backend.snackbar(without));

        Prefs.setProvince(app, "北京");
        BatchActivity activity = Robolectric.buildActivity(BatchActivity.class).setup().get();
        BatchFragment fragment = (BatchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The script is built after an asynchronous load, so the test polls until it has the
        // drawTables call form.
        Backend.await(() -> fragment.pendingScript.startsWith("(function(){drawTables("));
        assertTrue(fragment.pendingScript.contains("\"arts_batch\":[{\"year\":\"2015\",\"lines\":[579,495,424]}"));
        // The stored script must also be the last one the WebView evaluated, which shows it was
        // run and not only kept.
        assertEquals(fragment.pendingScript, shadowOf((WebView) fragment.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void aGatewayErrorPageInsteadOfTheBatchLinesCrashesNothing() throws Exception {
        java.util.concurrent.atomic.AtomicReference<Throwable> crash = new java.util.concurrent.atomic.AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Network callbacks run on OkHttp's threads, where an uncaught exception would not fail
        // this test thread, so the handler records it instead; exceptions from other threads are
        // ignored.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (thread.getName().startsWith("OkHttp")) crash.set(e);
        });
        try {
            Prefs.setProvince(app, "北京");
            Backend.failing("/v2/batch");
            BatchActivity activity = Robolectric.buildActivity(BatchActivity.class).setup().get();
            // Waits at most 100 × 20 ms = 2 s, and stops early as soon as a crash has been
            // recorded.
            for (int i = 0; i < 100 && crash.get() == null; i++) Thread.sleep(20);
            assertNull(crash.get());
            // The error page leaves the script empty, so nothing is drawn from it.
            assertEquals("", ((BatchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).pendingScript);
        } finally {
            // Puts back the earlier handler so later tests in the same JVM are not affected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void collegesOpenTheirVideos() {
        Backend.failing("/v2/universities/\\d+/colleges");
        BaseActivity failed = host(CollegesFragment.newInstance(1));
        // The failed colleges request ends in the generic error snackbar rather than a crash.
        Backend.await(() -> "未知错误".equals(Backend.snackbar(failed)));
        // Started again so the requests that follow get real answers.
        Backend.start();
        CollegesFragment fragment = CollegesFragment.newInstance(1);
        BaseActivity activity = host(fragment);
        // University 1 answers two colleges; the list is filled asynchronously, hence the wait.
        Backend.await(() -> fragment.adapter.getCount() == 2);
        ((ListView) activity.findViewById(R.id.university_colleges_list_view)).performItemClick(null, 0, 0);
        Intent college = shadowOf(activity).getNextStartedActivity();
        assertEquals("经济学院", college.getStringExtra("collegeName"));

        Backend.openFailing(CollegeActivity.class, college, "/v2/universities/\\d+/colleges/\\d+/videos");
        CollegeActivity videos = Robolectric.buildActivity(CollegeActivity.class, college).setup().get();
        ListView list = videos.findViewById(R.id.list_view);
        Backend.await(() -> list.getAdapter().getCount() == 2);
        // Position 1 is the second video, and its id 2 is what the video screen receives.
        list.performItemClick(null, 1, 1);
        Intent video = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(2, video.getIntExtra("videoId", 0));
    }
}
