/*
 * Holds autofill entries under keys of any type, keeping their insertion order.
 */
package autofill

class AutofillSession {
    val values: LinkedHashMap<Any?, Any?> = LinkedHashMap()
}
