/*
 * Reflection metadata names simpleType with a signature taking a type deserializer and a proto
 * type, and invoke forwards its p_2 argument to simpleType on the bound receiver.
 */
package deserialization

import hs0.f0_2

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Intrinsics

import inlineclass.o0_2

import or0.p_2

// Bound callable reference to the local simpleType function of the value class representation.
class SimpleTypeFunction(
    arity: Int,
    receiver: Any?
) : eq0.o_2(arity, receiver), Function1<p_2, o0_2> {
    override fun getName(): String = "simpleType"

    override fun getOwner(): lq0.e_2 = eq0.o0_2.getOrCreateKotlinClass(Intrinsics.a_2::class.java)

    override fun getSignature(): String =
        "computeValueClassRepresentation\$simpleType(Lorg/jetbrains/kotlin/serialization/deserialization/TypeDeserializer;Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Type;)Lorg/jetbrains/kotlin/types/SimpleType;"

    override fun invoke(p0: p_2): o0_2 {
        // The bound receiver must be an f0_2; anything else throws ClassCastException on the first
        // call.
        return (this.receiver as f0_2).simpleType(p0)
    }

}
