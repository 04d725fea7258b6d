/*
 * Holds a single mutable integer, starting at zero, that callers change directly.
 */
package login6

class MutableCounter {
    var value = 0
}
