/*
 * Builds Kotlin compiler ClassId values for standard-library classes. Each helper joins one fixed
 * StandardClassIds package with a short name, while the other helpers derive an id from an
 * existing name or swap a map's keys and values.
 */
package app.classids.utils

import org.jetbrains.kotlin.name.ClassId
import org.jetbrains.kotlin.name.FqName
import org.jetbrains.kotlin.name.Name
import org.jetbrains.kotlin.name.StandardClassIds

private val javaLangAnnotation: FqName = FqName("java.lang").child(Name.identifier("annotation"))

/**
 * The two-argument ClassId constructor makes a top-level class id; for example
 * annotationId("Target") pairs BASE_ANNOTATION_PACKAGE with Target.
 */
internal fun annotationId(name: String): ClassId =
    ClassId(StandardClassIds.BASE_ANNOTATION_PACKAGE, Name.identifier(name))

/**
 * Root kotlin package; unsignedId below puts its result in this same package.
 */
internal fun baseId(name: String): ClassId =
    ClassId(StandardClassIds.BASE_KOTLIN_PACKAGE, Name.identifier(name))

internal fun collectionsId(name: String): ClassId =
    ClassId(StandardClassIds.BASE_COLLECTIONS_PACKAGE, Name.identifier(name))

internal fun coroutinesId(name: String): ClassId =
    ClassId(StandardClassIds.BASE_COROUTINES_PACKAGE, Name.identifier(name))

internal fun enumsId(name: String): ClassId =
    ClassId(StandardClassIds.BASE_ENUMS_PACKAGE, Name.identifier(name))

/** Swaps keys and values. */
internal fun <K, V> Map<K, V>.inverseMap(): Map<V, K> =
    entries.associate { (key, value) -> value to key }

/** Builds the id of the array class for the given primitive name, e.g. `Int` -> `IntArray`. */
internal fun primitiveArrayId(id: Name): ClassId =
    ClassId(
        StandardClassIds.Array.packageFqName,
        Name.identifier(id.identifier + StandardClassIds.Array.shortClassName.identifier)
    )

/**
 * Same pattern as the helpers above, for the ranges package.
 */
internal fun rangesId(name: String): ClassId =
    ClassId(StandardClassIds.BASE_RANGES_PACKAGE, Name.identifier(name))

internal fun reflectId(name: String): ClassId =
    ClassId(StandardClassIds.BASE_REFLECT_PACKAGE, Name.identifier(name))

/** Builds the id of the unsigned counterpart, e.g. `Int` -> `UInt`. */
internal fun unsignedId(id: ClassId): ClassId =
    ClassId(StandardClassIds.BASE_KOTLIN_PACKAGE, Name.identifier("U" + id.shortClassName.identifier))
