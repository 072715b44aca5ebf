/*
 * Runs the home screen end to end under Robolectric with native graphics and renders it
 * off-screen. It waits for the list to fill, lays the window's decor view out at a fixed phone
 * size, draws it into a bitmap, then walks the view tree for visible text. Nothing is asserted;
 * the output is the PNG and the printed lines.
 */
package tv.velbedor.xzs_android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.MainActivity;

/**
 * The start example (left out of the test run): starts the API server replacement, launches the
 * app's launcher screen under Robolectric, lets the home screen load, writes
 * target/screens/main.png and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("API server replacement at " + Backend.start());
        // The first-open guide has been seen, so the home screen shows at once.
        Prefs.setAppVersion(RuntimeEnvironment.getApplication(), "2.2.1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = activity.findViewById(R.id.home_listview);
        // Waits, idling the main looper for up to 10 seconds, until the home list adapter holds
        // more than 3 rows.
        Backend.await(() -> home.getAdapter().getCount() > 3);
        Thread.sleep(500);
        Backend.await(() -> true);

        View screen = activity.getWindow().getDecorView();
        int width = 480, height = 854;
        // EXACTLY specs force the decor view to 480 by 854 whatever size Robolectric's display
        // has, and layout must follow measure before draw gets real positions.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/main.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        List<String> texts = new ArrayList<>();
        collect(screen, texts);
        System.out.println("Screenshot: " + file.getAbsolutePath());
        System.out.println("The home screen shows: " + String.join(" | ", texts));
    }

    /**
     * Pre-order walk: a view that is INVISIBLE or GONE is skipped with its whole subtree, and a
     * TextView adds its trimmed text unless that is empty, so "  Home " adds "Home" and "   " adds
     * nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
