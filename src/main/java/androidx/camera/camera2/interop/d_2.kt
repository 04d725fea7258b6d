package androidx.camera.camera2.interop

import app.infoscreen.viewmodel.ErrorScreenState
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import consumer.ValueConsumer

/**
 * The merged property consumer that the info screen's state names d_2 (no file holds it), picked
 * by [kind]. 16: the error screen's "headerImage" property (a map), shown as its "header-image".
 */
class d_2(@JvmField val target: Any?, @JvmField val kind: Int) : ValueConsumer {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            16 -> (target as ErrorScreenState).setLiveDataValue(PropertiesHelper.Property.fromMap(value as Map<String, String>), "header-image")
        }
    }
}
