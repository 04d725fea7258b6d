/*
 * Builds view models by reflection. Each call constructs a fresh configuration of the given class
 * from the Resources, then passes the handle and that configuration to the model's constructor.
 */
package app.config5

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class ConfigViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle,
    private val configurationClass: Class<*>,
    private val resources: Resources
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The model is expected to take (SavedStateHandle, configuration) in its constructor
        val modelConstructor =
            modelClass.getConstructor(SavedStateHandle::class.java, configurationClass)
        // getConstructor matches exact parameter types, so the model must declare the
        // configuration's concrete class, not a supertype. The configuration class needs a public
        // constructor taking Resources, or a NoSuchMethodException is thrown.
        val configurationConstructor = configurationClass.getConstructor(Resources::class.java)
        val configuration = configurationConstructor.newInstance(resources)
        return modelConstructor.newInstance(handle, configuration)
    }
}
