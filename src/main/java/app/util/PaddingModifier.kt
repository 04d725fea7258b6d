/*
 * Layout modifier holding four paddings and an rtlAware flag. Measuring converts each padding with
 * W and passes the negated start+end and top+bottom sums, with the constraints, to i_2.m before
 * measuring the child. It then adds those sums back to the child's two dimensions.
 */
package app.util

import velocity.i_2
import node.chain.b0_2
import node.chain.c0_2
import node.chain.o0_2

class PaddingModifier : y0.h_2.c_2(),
    x1.z_2 {
    var start: Float = 0f
    var top: Float = 0f
    var end: Float = 0f
    var bottom: Float = 0f
    var rtlAware: Boolean = false

    override fun l(
        measureScope: c0_2,
        measurable: v1.z_2,
        constraints: Long
    ): b0_2 {
        val w = measureScope.W(start) + measureScope.W(end)
        val h = measureScope.W(top) + measureScope.W(bottom)
        val p = measurable.E(i_2.m(-w, -h, constraints))
        return androidx.activity.b_2.e(
            measureScope,
            i_2.g((p.d_4) + w, constraints),
            i_2.f((p.e) + h, constraints)
        ) { scope: o0_2.a_2 ->
            if (rtlAware) o0_2.a_2.f(scope, p, measureScope.W(start), measureScope.W(top))
            else o0_2.a_2.d(scope, p, measureScope.W(start), measureScope.W(top))
        }
    }
}
