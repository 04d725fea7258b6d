package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.o1_2
import androidx.lifecycle.q1_2
import keys.ViewModelKeys
import kotlin.reflect.KClass

/**
 * Looks up ViewModels in a [ViewModelStore] and creates the missing ones with a factory.
 *
 * @property store `ViewModelStore` where ViewModels will be stored.
 * @property factory a set of callbacks to instantiate ViewModels.
 * @property extras a set of default values to be passed to the factory.
 */
public class ViewModelProvider(
    val store: ViewModelStore,
    val factory: o1_2,
    val extras: Extras,
) {
    /**
     * Returns the ViewModel stored under [key] if it is an instance of [modelClass];
     * otherwise creates a new one with the factory, stores it under [key] and returns it.
     *
     * @param modelClass The class of the ViewModel to create an instance of it if it is not
     * present.
     * @param key The key to use to identify the ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        // isInstance is false for null, so a missing entry or one of another class leads to
        // creating a new model.
        val viewModel: ViewModel? = store[key]
        return if (modelClass.isInstance(viewModel)) {
            // d is called only for a reused model, never for one just created.
            if (factory is q1_2) factory.d(viewModel!!)
            viewModel as T
        } else {
            // A copy, so adding VIEW_MODEL_KEY leaves this.extras unchanged.
            val extras = CreationExtras(this.extras)
            extras[ViewModelKeys.VIEW_MODEL_KEY] = key
            // Falls back to the older factory methods when the newer ones are not implemented
            val viewModel: ViewModel = try {
                // Errors other than AbstractMethodError propagate, and nothing is stored.
                factory.c(modelClass, extras)
            } catch (e: AbstractMethodError) {
                try {
                    factory.b(modelClass.java, extras)
                } catch (ex: AbstractMethodError) {
                    factory.a(modelClass.java)
                }
            }
            // Replaces any model of another class held under the same key.
            store.put(key, viewModel)
            viewModel as T
        }
    }
}
