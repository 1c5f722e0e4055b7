/*
 * Converts dip to pixels by display density, rounding to nearest: 3 dip at density 1.5 gives 5.
 */
package com.dorralia.tgengine.util;

import android.content.Context;

public class DensityUtil {

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
