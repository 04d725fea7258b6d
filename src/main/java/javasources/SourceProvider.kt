/*
 * Single-method factory mapping an l_2 element to a JavaSourceElement.
 */
package javasources

import kr0.l_2

interface SourceProvider {
    fun source(element: l_2): JavaSourceElement
}
