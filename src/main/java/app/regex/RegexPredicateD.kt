/*
 * Adds nothing to RegexPredicate; the given pattern alone decides matching.
 */
package app.regex

import java.util.regex.Pattern

class RegexPredicateD(pattern: Pattern) : RegexPredicate(pattern)
