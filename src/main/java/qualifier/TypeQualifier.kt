/*
 * Koin qualifier whose value is the class's Java name from ClassNameCache; hashing and equality
 * both use that name.
 */
package qualifier

import org.koin.core.qualifier.Qualifier

import app.reflect.ClassNameCache
import kotlin.reflect.KClass

class TypeQualifier(val type: KClass<*>) : Qualifier {

    override val value = with(ClassNameCache) { type.javaClassName() }

    /**
     * Compares the exact runtime class, so a subclass instance never equals a TypeQualifier.
     */
    override fun equals(other: Any?) =
        this === other || (other != null && other::class == TypeQualifier::class &&
                (value == (other as TypeQualifier).value))

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "q:'$value'"
    }
}
