/*
 * Maps a screen's densityDpi to the name of an Android density bucket.
 */
package app.ui

import android.util.DisplayMetrics

/**
 * The lower bound is exclusive and the upper bound inclusive, so adjacent buckets never overlap;
 * for example, densityRange(120, 160) is 121..160.
 */
fun densityRange(fromDpi: Int, toDpi: Int) = (fromDpi + 1)..toDpi

fun DisplayMetrics.densityBucket(): String {
    val densityDpi = densityDpi
    // 240 dpi lands in 161..240 and gives hdpi. Values above DENSITY_XXXHIGH, and zero or negative
    // values, fall back to mdpi.
    return when (densityDpi) {
        in densityRange(0, DisplayMetrics.DENSITY_LOW) -> "ldpi"
        in densityRange(
            DisplayMetrics.DENSITY_LOW,
            DisplayMetrics.DENSITY_MEDIUM
        ) -> "mdpi"
        in densityRange(
            DisplayMetrics.DENSITY_MEDIUM,
            DisplayMetrics.DENSITY_HIGH
        ) -> "hdpi"
        in densityRange(
            DisplayMetrics.DENSITY_HIGH,
            DisplayMetrics.DENSITY_XHIGH
        ) -> "xhdpi"
        in densityRange(
            DisplayMetrics.DENSITY_XHIGH,
            DisplayMetrics.DENSITY_XXHIGH
        ) -> "xxhdpi"
        in densityRange(
            DisplayMetrics.DENSITY_XXHIGH,
            DisplayMetrics.DENSITY_XXXHIGH
        ) -> "xxxhdpi"
        else -> "mdpi"
    }
}
