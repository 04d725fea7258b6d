/*
 * A Feature that matches only profiles whose dirty flag is set, labelled with a string resolved
 * from resources on each access.
 */
package changeuser

import android.content.Context

import app.filter.Feature

import co.com.bbva.mb.R

import user.UserProfileConfiguration

class MelvaVoSetting(private val context: Context) : Feature {
    override fun matches(profile: UserProfileConfiguration): Boolean =
        profile.dirty

    override val label: String get() =
        context.resources.getString(R.string.modal_full_changeuser_melvavo_short_text)
}
