package androidx.camera.core.internal.compat.workaround

import androidx.camera.core.impl.SessionConfig
import java.util.Comparator

/**
 * Orders elements by the strategy chosen by opcode; opcode 0 defers to the surface sorter.
 */
class ComparatorAdapter(
    @JvmField val self: Any?,
    @JvmField val opcode: Int,
) : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        return when (opcode) {
            0 -> {
                SurfaceSorter.a(
                    self as SurfaceSorter?,
                    lhs as SessionConfig.OutputConfig?,
                    rhs as SessionConfig.OutputConfig?
                )
            }
            else -> {
                // The function may return any Number; it is truncated to Int, so a fractional
                // result such as 0.5 compares as equal.
                @Suppress("UNCHECKED_CAST")
                val function = self as Function2<Any?, Any?, *>
                (function.invoke(lhs, rhs) as Number).toInt()
            }
        }
    }
}
