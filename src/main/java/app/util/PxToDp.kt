package app.util

import android.content.Context

/** Converts pixels on this context's display to density-independent pixels (ClipBox's sizes are in dp). */
fun Float.pxToDp(context: Context): Float = this / context.resources.displayMetrics.density
