/*
 * Returns a packed pair: 0 in the high half, and in the low half mapper.a applied to 0 and the
 * truncated size.a.
 */
package app.util

import kotlin.jvm.internal.Lambda
import velocity.j_2
import velocity.l_2
import velocity.m_2

class OffsetMapper(val mapper: y0.b_2.c_2) : Lambda<j_2>(2),
    Function2<l_2, m_2, j_2> {
    override fun invoke(size: l_2, layoutDirection: m_2): j_2 {
        val x = mapper.a(
            0,
            (size.a.toInt())
        )
        return j_2(MiscUtils.packIntPair(0, x))
    }
}
