package tv.velbedor.xzs_android.support.api;

import android.content.Context;

public class DensityUtils2 {
    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float spToPx(float sp, Context context) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
