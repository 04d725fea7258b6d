/*
 * The name, owner and signature describe DeserializedClassDescriptor.getValueClassPropertyType,
 * and invoke forwards the name argument to it on the bound receiver.
 */
package deserialization

import kotlin.jvm.functions.Function1

import inlineclass.o0_2

import app.classids.utils.f_2

// Bound callable reference to DeserializedClassDescriptor.getValueClassPropertyType.
class ValueClassPropertyTypeFunction(
    arity: Int,
    receiver: Any?
) : eq0.o_2(arity, receiver), Function1<f_2, o0_2?> {
    override fun getName(): String = "getValueClassPropertyType"

    override fun getOwner(): lq0.e_2 = eq0.o0_2.getOrCreateKotlinClass(DeserializedClassDescriptor::class.java)

    override fun getSignature(): String =
        "getValueClassPropertyType(Lorg/jetbrains/kotlin/name/Name;)Lorg/jetbrains/kotlin/types/SimpleType;"

    override fun invoke(p0: f_2): o0_2? {
        // The result stays nullable, passed through unchanged, and a receiver that is not a
        // DeserializedClassDescriptor throws ClassCastException.
        return (this.receiver as DeserializedClassDescriptor).getValueClassPropertyType(p0)
    }

}
