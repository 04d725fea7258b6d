/*
 * Describes an owner-class property built from a getter, an optional setter and the property it
 * overrides.
 */
package app.descriptors

import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.PropertyAccessorDescriptor
import descriptors.PropertyDescriptor
import annotations.Annotations

/**
 * Takes modality, visibility and source from the getter and the name from the overridden property,
 * and sets the flag after visibility only when a setter exists.
 */
internal class SyntheticPropertyDescriptor(
    ownerDescriptor: ClassDescriptor,
    val getterMethod: PropertyAccessorDescriptor,
    val setterMethod: PropertyAccessorDescriptor?,
    val overriddenProperty: PropertyDescriptor,
) : PropertyDescriptorBase(
    ownerDescriptor,
    Annotations.EMPTY,
    getterMethod.modality,
    getterMethod.visibility,
    setterMethod != null,
    overriddenProperty.name,
    getterMethod.source,
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null
)
