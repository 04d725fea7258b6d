package securestorage

import androidx.fragment.app.FragmentActivity
import com.rensatec.localstorage.model.BiometricsStorageData
import com.rensatec.plugin.localstorage.exception.IllegalActivityType
import com.rensatec.plugin.localstorage.params.GetSetSecureParams
import plugin.localstorage.toPromptInfo
import plugin.localstorage.toStorageData
import web.handler.BaseWebHandler

/**
 * The secure key operation of the page's [param] on the activity last resumed, which shows the
 * biometric prompt; without a FragmentActivity it fails with [IllegalActivityType].
 */
internal fun BaseWebHandler<*>.storageData(param: GetSetSecureParams): BiometricsStorageData {
    val provider = bridge?.activityProvider
    val activity = provider?.takeIf { it.isPresent }?.get() as? FragmentActivity ?: throw IllegalActivityType
    return param.toStorageData(activity, param.toPromptInfo())
}
