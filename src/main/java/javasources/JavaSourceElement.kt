/*
 * Extends a1_2 with read access to an l_2 element.
 */
package javasources

import kr0.l_2
import uq0.a1_2

interface JavaSourceElement : a1_2 {
    val javaElement: l_2
}
