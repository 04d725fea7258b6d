/*
 * Holds three channel definitions, each built lazily the first time its value is read and then
 * reused.
 */
package app.qr.config

import app.definitions.ChannelDefinition
import app.delegate.SwitchDelegate

object QrEntries {

    val mobileScanEntry: Lazy<ChannelDefinition> = lazy {
        // Only this entry passes a SwitchDelegate; the other two pass null after the name.
        ChannelDefinition("mobile_open_qr_scanner", null, SwitchDelegate(15), null, null)
    }
    val galleryEntry: Lazy<ChannelDefinition> = lazy {
        ChannelDefinition("global_qr_from_gallery", null, null, null, null)
    }
    val errorEntry: Lazy<ChannelDefinition> = lazy {
        ChannelDefinition("global_error_qr_from_gallery", null, null, null, null)
    }
}
