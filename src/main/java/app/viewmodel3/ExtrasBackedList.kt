/*
 * Acts as a Koin ParametersHolder that starts from the values of the given holder, or from an
 * empty list when there is none. Lookups for z0_2 are answered by c1_2.a(extras), and every other
 * class falls through to the normal lookup.
 */
package app.viewmodel3

import androidx.lifecycle.c1_2
import androidx.lifecycle.z0_2
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import viewmodel.CreationExtras
import viewmodel.Extras

class ExtrasBackedList(parameters: (() -> ParametersHolder?)?, extras: CreationExtras) :
    ParametersHolder(
        parameters?.invoke()?.values?.toMutableList() ?: mutableListOf(),
        2,
    ) {
    val extras: Extras = extras

    /**
     * The super call sits in a lambda so it runs only for classes other than z0_2, and a z0_2
     * request never reads the stored values.
     */
    override fun <T> get(index: Int, clazz: KClass<*>): T =
        {
            super.get<T>(index, clazz)
        }.let { if (clazz == z0_2::class) c1_2.a(extras) else it() } as T

    override fun <T> getByClass(clazz: KClass<*>): T =
        {
            super.getByClass<T>(clazz)
        }.let { if (clazz == z0_2::class) c1_2.a(extras) else it() } as T
}
