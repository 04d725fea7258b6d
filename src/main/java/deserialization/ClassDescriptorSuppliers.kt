/*
 * Zero-argument suppliers for a deserialized class descriptor: its constructor type parameters,
 * one enum entry's annotations through the annotation loader, and a fixed list of names.
 */
package deserialization

import uq0.computeConstructorTypeParameters
import uq0.f1_2

class TypeParametersSupplier(
    private val d: DeserializedClassDescriptor
) : Function0<List<f1_2>> {
    override fun invoke(): List<f1_2> {
        return d.computeConstructorTypeParameters()
    }

}

class EnumEntryAnnotationsSupplier(
    private val d: DeserializedClassDescriptor,
    private val callableProto: or0.f_2
) : Function0<List<vq0.c_2>> {
    override fun invoke(): List<vq0.c_2> {
        return d.c.components.annotationAndConstantLoader.loadEnumEntryAnnotations(d.thisAsProtoContainer, callableProto).toList()
    }

}

class NamesSupplier(
    private val names: ArrayList<tr0.f_2>
) : Function0<List<tr0.f_2>> {
    override fun invoke(): List<tr0.f_2> {
        // Returns the list passed to the constructor, not a copy, so later changes to it show
        // through.
        return this.names
    }

}
