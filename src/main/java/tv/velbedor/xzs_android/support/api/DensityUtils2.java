package tv.velbedor.xzs_android.support.api;

import android.content.Context;

public class DensityUtils2 extends DensityUtils {
    public static float spToPx(float sp, Context context) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
