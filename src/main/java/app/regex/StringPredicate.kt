/*
 * Tests a possibly null string; each implementation chooses how null is treated.
 */
package app.regex

interface StringPredicate {
    fun matches(string: String?): Boolean
}
