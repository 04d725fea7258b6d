package androidx.camera.camera2.internal.compat.workaround

import app.infoscreen.viewmodel.ErrorScreenState
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import consumer.ValueConsumer
import com.rensatec.cellscore.web.component.IxleNiaView

/**
 * The merged property consumer that the info screen's state names a_2 (no file holds it), picked
 * by [kind]. 10: the error screen's "titleLabel" property (a map), shown as its "title-label";
 * 6: the web container's ([IxleNiaView]) loader takes the visibility given (its loader observer's
 * callback).
 */
class a_2(@JvmField val target: Any?, @JvmField val kind: Int) : ValueConsumer {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            6 -> (target as IxleNiaView).loaderView?.visibility = value as Int
            10 -> (target as ErrorScreenState).setLiveDataValue(PropertiesHelper.Property.fromMap(value as Map<String, String>), "title-label")
        }
    }
}
