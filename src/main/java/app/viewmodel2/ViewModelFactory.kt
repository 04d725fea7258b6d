/*
 * Creates a ViewModel from its class by calling the class's declared no-argument constructor, and
 * wraps common reflection failures in a RuntimeException that names the class.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel

object ViewModelFactory {
    @JvmStatic
    fun <T : Any> createViewModel(modelClass: Class<T>): ViewModel {
        try {
            val instance = modelClass.getDeclaredConstructor().newInstance()
            // A class that is not a ViewModel fails this cast with a ClassCastException, which is
            // not caught.
            return instance as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
