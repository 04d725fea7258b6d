/*
 * A configurable biometric prompt component that gets its texts and flags as registered parameters
 * and reports the user's result as an action. Each parameter arrives as a property map.
 * resolveText turns the map's "text" entry into a string and stores it in a field. show copies
 * those fields into a BiometricPrompt2 builder and starts authentication. The three handlers turn
 * the prompt's callbacks into AuthenticationResult values dispatched under KEY.
 */
package biometric

import action.ActionKey
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import auth.biometric.BiometricPrompt2
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import component.ComponentContext

class BiometricAuthPrompt(private val context: Context, private val promptId: String) :
    ComponentContext() {

    private var title = ""
    private var subtitle = ""
    private var description = ""
    private var negativeButtonText = ""
    private var deviceCredentialAllowed = false
    private var confirmationRequired = false

    /**
     * The handlers are held as fields, so every show call passes the same instances; each one
     * dispatches its outcome under KEY.
     */
    private val succeededHandler: () -> Unit = {
        dispatch(KEY, AuthenticationResult.Success)
    }

    private val errorHandler: (Int, String) -> Unit = { code: Int, message: String ->
        dispatch(KEY, AuthenticationResult.Error(code, message))
    }

    private val failedHandler: () -> Unit = {
        dispatch(KEY, AuthenticationResult.Failed)
    }

    init {
        // Each setter only stores the resolved string, so nothing reaches a prompt until show
        // copies the fields.
        registerParameter<Map<String, Map<String, String>>>({ title = resolveText(it) }, "title")
        registerParameter<Map<String, Map<String, String>>>({ subtitle = resolveText(it) }, "subtitle")
        registerParameter<Map<String, Map<String, String>>>({ description = resolveText(it) }, "description")
        registerParameter<Map<String, Map<String, String>>>({ negativeButtonText = resolveText(it) }, "negativeButtonText")
        // Boolean flags go through the same text resolution; toBoolean yields true only for "true"
        // in any letter case, so "TRUE" gives true while "yes" or "1" give false.
        registerParameter<Map<String, Map<String, String>>>({ deviceCredentialAllowed = resolveText(it).toBoolean() }, "isDeviceCredentialAllowed")
        registerParameter<Map<String, Map<String, String>>>({ confirmationRequired = resolveText(it).toBoolean() }, "isConfirmationRequired")
    }

    override val id: String get() = promptId

    /**
     * The fields are read at call time, so parameters set after a prompt is built do not change
     * that prompt; each call builds a fresh one.
     */
    fun show(activity: FragmentActivity) {
        val promptBuilder = BiometricPrompt2.Builder().apply {
            title = this@BiometricAuthPrompt.title
            subtitle = this@BiometricAuthPrompt.subtitle
            description = this@BiometricAuthPrompt.description
            negativeButtonText = this@BiometricAuthPrompt.negativeButtonText
            deviceCredentialAllowed = this@BiometricAuthPrompt.deviceCredentialAllowed

            // confirmationRequired is passed only on Android Q (API 29) or later; on older
            // versions the builder keeps its own value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                confirmationRequired = this@BiometricAuthPrompt.confirmationRequired
        }

        val prompt = promptBuilder.build()

        prompt.authenticate(activity, succeededHandler, errorHandler, failedHandler)
    }

    /** Loads the string referenced by the "text" entry of the given property map. */
    fun resolveText(propertiesFile: Map<String, Map<String, String>>): String =
        propertiesFile["text"].let {
            // If the "text" entry is absent, null is passed on to fromMap.
            PropertiesHelper.Property.fromMap(it)
        }.let {
            PropertiesHelper.resolveString(context, it)
        }

    companion object {
        val KEY = ActionKey<AuthenticationResult>("authentication")
    }
}
