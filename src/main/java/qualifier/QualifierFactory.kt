/*
 * Wraps a plain name into a StringQualifier for dependency lookups.
 */
package qualifier

object QualifierFactory {

    fun named(name: String) = StringQualifier(name)

}
