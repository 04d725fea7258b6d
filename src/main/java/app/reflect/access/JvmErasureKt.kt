@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect.access

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

/**
 * Types with no classifier have no erasure here and throw.
 */
val KType.jvmErasure: KClass<*>
    get() =
        classifier?.jvmErasure
            ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")

/**
 * Returns a runtime class of this classifier. If this classifier is a [KClass],
 * returns it. If this classifier is a type parameter, returns the class representing
 * its upper bound, and if there are multiple upper bounds, returns the class representing one
 * of them for which the [jvmErasure] of the corresponding type is not an interface. If all bounds
 * are interfaces, the result is the class of the first bound.
 */
val KClassifier.jvmErasure: KClass<*>
    get() {
        return when (this) {
            is KClass<*> -> this
            is KTypeParameter -> {
                // Falls back to the first bound, then to Any when there are no bounds at all.
                upperBounds
                    .asSequence()
                    .firstOrNull {
                        // Assumes kotlin-reflect's KTypeImpl; other KType implementations throw
                        // ClassCastException.
                        val classDescriptor = (it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor
                        // Interfaces and annotation classes are skipped so a class bound wins,
                        // e.g. T : Comparable<T>, Number erases to Number.
                        classDescriptor != null && classDescriptor.kind != ClassKind.INTERFACE && classDescriptor.kind != ClassKind.ANNOTATION_CLASS
                    }
                    ?.jvmErasure ?: upperBounds.firstOrNull()?.jvmErasure ?: Any::class
            }

            else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
        }
    }
