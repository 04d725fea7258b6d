/*
 * Pairs a class descriptor with a receiver type and an optional custom label. The receiver type
 * and marker are passed up to ReceiverContext.
 */
package app.context2

import app.classids.utils.CustomLabelName
import inlineclass.ReceiverType
import descriptors.ClassDescriptor

class ClassReceiverContext(
    val classDescriptor: ClassDescriptor,
    receiverType: ReceiverType,
    override val customLabelName: CustomLabelName? = null,
    marker: ContextMarker? = null
) : ReceiverContext(receiverType, marker), CustomLabelContext {

    override fun toString() = "$type: Ctx { $classDescriptor }"
}
