/*
 * Converts dp and sp sizes to pixels using the context's display density. The int overload rounds
 * the result, so 3 dp at density 1.5 gives 4.5, then 5 px.
 */
package tv.velbedor.xzs_android.support.api;

import android.content.Context;

public class DensityUtils {
    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dpToPx((float) dp, context));
    }

    public static float spToPx(float sp, Context context) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
