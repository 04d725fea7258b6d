/*
 * Creates each view model by passing the scope the stored class, the qualifier and a parameter
 * holder built from the supplier and creation extras. The requested modelClass is ignored, and the
 * result is cast unchecked.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class ScopedViewModelFactory(
    private val kClass: KClass<out ViewModel>,
    private val scope: xu0.a_2,
    private val qualifier: vu0.a_2?,
    private val parametersSupplier: (() -> uu0.a_2)?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val extrasParam = mu0.a_2(parametersSupplier, extras)
        return scope.b({ extrasParam }, kClass, qualifier) as T
    }
}
