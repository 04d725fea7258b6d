/*
 * Declares a context that exposes the class descriptor it belongs to.
 */
package app.context2

import descriptors.ClassDescriptor

interface ClassDescriptorContext : ContextMarker {
    val classDescriptor: ClassDescriptor
}
