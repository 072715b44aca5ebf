/*
 * Exercises FreeTagTransformation on a plain white poster. A non-free poster must come back as a
 * new bitmap with the source recycled and a coloured tag near the top-right corner. A free poster
 * must come back as the very same object, unchanged.
 */
package tv.velbedor.xzs_android.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeTagTransformationTest {

    /**
     * A 300 by 200 all-white bitmap built from a pixel array, which makes it immutable, so any
     * stamping has to be drawn onto a copy.
     */
    private Bitmap whitePoster() {
        int[] pixels = new int[300 * 200];
        java.util.Arrays.fill(pixels, Color.WHITE);
        return Bitmap.createBitmap(pixels, 300, 200, Bitmap.Config.ARGB_8888); // immutable
    }

    @Test
    public void stampsTheVipTagOnAPosterThatIsNotFree() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap poster = whitePoster();
        Bitmap result = new FreeTagTransformation(false, context).transform(poster);
        assertTrue(poster.isRecycled());
        assertEquals(Color.WHITE, result.getPixel(10, 10));
        assertEquals(Color.rgb(0xF9, 0xA8, 0x25), result.getPixel(result.getWidth() - 40, 10));
    }

    @Test
    public void leavesAFreePosterAsItWas() {
        Bitmap poster = whitePoster();
        Bitmap result = new FreeTagTransformation(true, RuntimeEnvironment.getApplication()).transform(poster);
        assertSame(poster, result);
        assertEquals(Color.WHITE, result.getPixel(result.getWidth() - 40, 10));
    }
}
