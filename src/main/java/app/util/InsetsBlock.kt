/*
 * Holds four paddings; invoking it converts each with q2.f_2 and passes it, labelled start, top,
 * end or bottom, to the argument's inner object.
 */
package app.util

import kotlin.jvm.internal.Lambda
import y1.z1_2

class InsetsBlock(
    val leftPadding: Float,
    val topPadding: Float,
    val rightPadding: Float,
    val bottomPadding: Float
) : Lambda<Unit>(1),
    Function1<z1_2, Unit> {
    override fun invoke(info: z1_2) {
        info.a.apply {
            a(q2.f_2(leftPadding), "start")
            a(q2.f_2(topPadding), "top")
            a(q2.f_2(rightPadding), "end")
            a(q2.f_2(bottomPadding), "bottom")
        }
    }
}
