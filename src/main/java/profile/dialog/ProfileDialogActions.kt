/*
 * Holds two channel definitions, each built once on first access; only the second one passes a
 * SigningHeadersOptionsFactory.
 */
package profile.dialog

import app.definitions.ChannelDefinition
import foundation.selection.SigningHeadersOptionsFactory

object ProfileDialogActions {
	val profileDialogAction: ChannelDefinition by lazy { ChannelDefinition("show_profile_dialog", null, null, null, null) }
	val switchProfileAction: ChannelDefinition by lazy { ChannelDefinition("singleapp_switch_profile", null, SigningHeadersOptionsFactory(12), null, null) }
}
