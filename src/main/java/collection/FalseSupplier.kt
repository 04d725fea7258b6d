/*
 * Always returns false, used as the fallback when an item's selected entry is absent.
 */
package collection

object FalseSupplier : () -> Boolean {
  override fun invoke(): Boolean = false
}
