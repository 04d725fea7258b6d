/*
 * Builds string qualifiers by joining Task2's cached class name, an underscore and the given name.
 */
package app.keys

import app.reflect.ClassNameCache
import qualifier.StringQualifier

object TypeIds {
    fun keyFor(name: String): StringQualifier {
        return StringQualifier(with(ClassNameCache) { Task2::class.javaClassName() } + "_" + name)
    }
}
