/*
 * Builds the authors screen under Robolectric and checks the list's size and the third row's two
 * texts. It then clicks that row and reads the recorded intent to confirm it is a view action on
 * that entry's link.
 */
package tv.velbedor.xzs_android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.velbedor.xzs_android.R;

/** The authors page lists its four entries and a tap asks to view the entry's link. */
@RunWith(RobolectricTestRunner.class)
public class AuthorActivityTest {

    @Test
    public void listsTheAuthorsAndOpensALink() {
        AuthorActivity activity = Robolectric.buildActivity(AuthorActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals(4, list.getAdapter().getCount());
        // Position 2 is the third entry. Passing a null convertView asks the adapter for a new row
        // view, so its text views can be read without laying out the list.
        android.view.View row = list.getAdapter().getView(2, null, list);
        assertEquals("Sam", ((TextView) row.findViewById(R.id.title_text_view)).getText().toString());
        assertEquals("Sam 的新浪微博", ((TextView) row.findViewById(R.id.tag_text_view)).getText().toString());
        row.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://social.example/author2", view.getDataString());
    }
}
