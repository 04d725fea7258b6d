/*
 * Adds nothing to RegexPredicate; the given pattern alone decides matching.
 */
package app.regex

import java.util.regex.Pattern

class RegexPredicateB(pattern: Pattern) : RegexPredicate(pattern)
