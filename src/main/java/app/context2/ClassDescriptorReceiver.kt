/*
 * Wraps a class descriptor as a receiver context typed by the class's default type. Equality and
 * hashing depend only on the descriptor and ignore the marker argument.
 */
package app.context2

import inlineclass.SimpleType
import descriptors.ClassDescriptor

class ClassDescriptorReceiver(
    override val classDescriptor: ClassDescriptor,
    marker: ClassDescriptorReceiver? = null
) : ContextMarker, ClassDescriptorContext {

    private val classDescriptorCopy = classDescriptor

    override val type: SimpleType
        get() = classDescriptor.defaultType

    override fun equals(other: Any?) =
        classDescriptor == (other as? ClassDescriptorReceiver)?.classDescriptor

    override fun hashCode() = classDescriptor.hashCode()

    override fun toString() = "Class{$type}"
}
