/*
 * Index 1 calls receiver.c with v_2.n and Unit; every other index passes the receiver to z_2.c,
 * then to z_2.f with 0.
 */
package app.ui.carousel

import d2.c0_2
import d2.v_2
import d2.z_2

class SemanticsInitializer(private val index: Int) : Function1<c0_2, Unit> {
    override fun invoke(receiver: c0_2) {
        when(index) {
            1 -> {
                receiver.c(v_2.n, Unit)
            }
            else -> {
                z_2.c(receiver)
                z_2.f(receiver, 0)
            }
        }

    }
}
