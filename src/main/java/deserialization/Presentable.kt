/*
 * Extends a1_2 with one read-only string used to present the element.
 */
package deserialization

import uq0.a1_2

interface Presentable : a1_2 {
    val presentableString: String
}
