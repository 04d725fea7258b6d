/*
 * Accepts a snack-bar parameter object only when its id, message and duration are non-null.
 */
package showinfo.plugin

import com.rensatec.plugin.showinfo.data.SnackBarDTO
import app.params.ParamFilter

class SnackBarValidator : ParamFilter<Any?> {
    override fun accept(params: Any?): Boolean {
        return (params as SnackBarDTO).let {
            it.id != null && it.message != null && it.duration != null
        }
    }
}
