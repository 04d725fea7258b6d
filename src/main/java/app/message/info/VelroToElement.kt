/*
 * Message that pairs a native list modal configuration with an optional callback taking an Item;
 * toString labels it InfoNativeListModal.
 */
package app.message.info

import com.rensatec.showinfo.velroto.modal.Item
import com.rensatec.showinfo.velroto.modal.NativeListModalConfiguration

data class VelroToElement( var config: NativeListModalConfiguration? = null,
                              var onActionClickListener: ((Item) -> Unit)? = null
    ) : InfoMessage() {

    override fun toString(): String =
        "InfoNativeListModal(config=$config, onActionClickListener=$onActionClickListener)"
}
