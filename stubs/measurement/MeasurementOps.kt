// Stand-in for two classes of Google's measurement library (an AAR the build does not take):
// zzbl, the operations that app.camera.LayoutUtils looks up by name, and zzh, the check that an
// operation gets the number of arguments it needs.
package com.google.android.gms.internal.measurement

enum class zzbl

object zzh {
    /** Throws when [args] does not hold exactly [count] arguments for the operation [name]. */
    @JvmStatic
    fun zzh(name: String, count: Int, args: List<*>) {
        require(args.size == count) { "$name operation requires $count parameters found ${args.size}" }
    }
}
