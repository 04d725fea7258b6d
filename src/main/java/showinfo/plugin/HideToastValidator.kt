/*
 * Checks that a parameter object carries its required fields, treating it as a hide or a toast
 * request depending on type.
 */
package showinfo.plugin

import com.rensatec.plugin.showinfo.data.HideDTO
import com.rensatec.plugin.showinfo.data.ToastDTO
import app.params.ParamFilter

class HideToastValidator(val type: Int) : ParamFilter<Any?> {
    override fun accept(params: Any?): Boolean {
        // Type 0 needs id and type on a HideDTO; any other type needs content on a ToastDTO. An
        // object of the wrong class throws ClassCastException instead of returning false.
        return when (type) {
            0 -> (params as HideDTO).id != null && params.type != null
            else -> (params as ToastDTO).content != null
        }
    }
}
