/*
 * A Feature that matches whenever the biometric controls report active, ignoring the given
 * profile, and labels itself with a localized string read on every access.
 */
package changeuser

import android.content.Context

import app.controls.StatefulControls

import app.filter.Feature

import co.com.bbva.mb.R

import user.UserProfileConfiguration

class FidoSetting(
    private val context: Context,
    private val biometricDatasource: StatefulControls
) : Feature {
    override fun matches(profile: UserProfileConfiguration): Boolean =
        biometricDatasource.isActive()

    override val label: String get() =
        context.resources.getString(R.string.modal_full_changeuser_fido_enrolled)
}
