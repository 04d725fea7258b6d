/*
 * Wraps a package fragment; its string form shows the fragment followed by its binary class keys.
 */
package mr0

import hr0.m_2
import uq0.a1_2
import uq0.b1_2

class w_2(val packageFragment: m_2) : a1_2 {
  override fun getContainingFile(): b1_2 = b1_2.a
  override fun toString(): String = packageFragment.toString() + ": " + packageFragment.binaryClasses.keys
}
