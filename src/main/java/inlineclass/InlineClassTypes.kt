/*
 * Resolves what an inline class type finally wraps, unwrapping nested inline classes and type
 * parameters bounded by them while keeping the outer type's nullability. The entry function starts
 * the recursion with an empty set of seen type constructors, and any type that is neither a type
 * parameter nor an inline class ends it unchanged.
 */
package inlineclass

import typemodel.KotlinTypeMarker
import typemodel.SimpleTypeMarker
import typemodel.TypeConstructorMarker

internal fun TypeSystemContext.computeExpandedTypeForInlineClass(inlineClassType: KotlinTypeMarker): KotlinTypeMarker? =
    expandType(inlineClassType, hashSetOf())

/**
 * Expands an inline class type (or a type parameter bounded by one) to the type it wraps,
 * keeping nullability. Returns null on a cycle or when the underlying type is missing.
 */
private fun TypeSystemContext.expandType(
    type: KotlinTypeMarker,
    visited: HashSet<TypeConstructorMarker>
): KotlinTypeMarker? {
    val typeConstructor = type.typeConstructor()
    // The set is shared down the whole chain, so for inline class A wrapping B wrapping A, A and
    // then B are added, the second A fails, and the result is null.
    if (!visited.add(typeConstructor)) {
        return null
    }

    val typeConstructorClassifier = typeConstructor.getTypeParameterClassifier()
    if (typeConstructorClassifier != null) {
        val bound = typeConstructorClassifier.getRepresentativeUpperBound()
        val expanded = expandType(bound, visited) ?: return null
        val boundTypeConstructor = bound.typeConstructor()
        val boundIsInlineClassOrPrimitive =
            boundTypeConstructor.isInlineClass() || (bound is SimpleTypeMarker && bound.isPrimitiveType())

        // A nullable parameter whose inline or primitive bound expands to a primitive yields the
        // nullable bound, not a nullable primitive.
        if (expanded is SimpleTypeMarker && expanded.isPrimitiveType() && type.isNullableType() &&
            boundIsInlineClassOrPrimitive
        )
            return bound.makeNullable()

        return when {
            expanded.isNullableType() -> expanded
            type.isMarkedNullable() -> expanded.makeNullable()
            else -> expanded
        }
    }

    if (!typeConstructor.isInlineClass()) return type

    val expandedType = type.getUnsubstitutedUnderlyingType()
        ?: return null

    val expandedResult = expandType(expandedType, visited) ?: return null
    return when {
        // A nullable inline class stays as itself when its expansion is already nullable or
        // primitive; otherwise the expansion is made nullable.
        type.isNullableType() -> when {
            expandedResult.isNullableType() -> type
            expandedResult is SimpleTypeMarker && expandedResult.isPrimitiveType() -> type
            else -> expandedResult.makeNullable()
        }
        else -> expandedResult
    }
}
