/*
 * Matches only when the entire non-null string fits the pattern; null never matches, and final
 * stops subclasses from changing this.
 */
package app.regex

import java.util.regex.Pattern

abstract class RegexPredicate(private val pattern: Pattern) : StringPredicate {
    final override fun matches(string: String?): Boolean {
        string ?: return false
        return pattern.matcher(string).matches()
    }
}
