/*
 * Pairs a font family with a weight that defaults to a0_2.p.
 */
package app.ui.font

import j2.a0_2
import j2.l_2
import pp0.e_2

@e_2
data class FontFamilyWithWeight(
    val fontFamily: l_2,
    val weight: a0_2 = a0_2.p
)
