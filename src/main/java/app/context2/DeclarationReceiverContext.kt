/*
 * Pairs a declaration descriptor with a receiver type and an optional custom label. The receiver
 * type and marker go to ReceiverContext, and toString shows only the descriptor.
 */
package app.context2

import app.classids.utils.CustomLabelName
import inlineclass.ReceiverType
import descriptors.DeclarationDescriptor

class DeclarationReceiverContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: ReceiverType,
    override val customLabelName: CustomLabelName? = null,
    marker: ContextMarker? = null
) : ReceiverContext(receiverType, marker), CustomLabelContext {

    override fun toString() = "Cxt { $declarationDescriptor }"
}
