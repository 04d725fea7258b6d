/*
 * Accepts every non-null string and rejects only null.
 */
package app.regex

class NotNullPredicate : StringPredicate {
    override fun matches(string: String?): Boolean = string != null
}
