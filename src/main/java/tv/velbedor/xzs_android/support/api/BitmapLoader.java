/*
 * Decodes the drawable resource R.drawable.vip into a new Bitmap on every call, using the given
 * context's resources.
 */
package tv.velbedor.xzs_android.support.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import tv.velbedor.xzs_android.R;

public class BitmapLoader {
    /**
     * @param context Context
     * @return Bitmap
     */
    public static Bitmap getVipBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.vip);
    }
}
