/*
 * The name, owner and signature methods describe a constructor of DeserializedClassDescriptor.a_2,
 * and invoke builds that nested a_2 on the bound receiver with the given ms0.g_2.
 */
package deserialization

import kotlin.jvm.functions.Function1

// Bound constructor reference creating the descriptor's inner scope for a type refiner.
class ScopeConstructorFunction(
    arity: Int,
    receiver: Any?
) : eq0.o_2(arity, receiver), Function1<ms0.g_2, DeserializedClassDescriptor.a_2> {
    override fun getName(): String = "<init>"

    override fun getOwner(): lq0.e_2 =
        eq0.o0_2.getOrCreateKotlinClass(DeserializedClassDescriptor.a_2::class.java)

    override fun getSignature(): String =
        "<init>(Lorg/jetbrains/kotlin/serialization/deserialization/descriptors/DeserializedClassDescriptor;Lorg/jetbrains/kotlin/types/checker/KotlinTypeRefiner;)V"

    override fun invoke(p0: ms0.g_2): DeserializedClassDescriptor.a_2 {
        // The receiver must be a DeserializedClassDescriptor; any other receiver fails here with a
        // ClassCastException.
        return (this.receiver as DeserializedClassDescriptor).a_2(p0)
    }

}
