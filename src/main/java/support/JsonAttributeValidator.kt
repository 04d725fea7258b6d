package support

import app.params.ParamFilter
import com.rensatec.actionlauncher.plugin.params.ShareFileParams

/**
 * The launcher's parameter checks by mode, as the merged app.security3.SdkUtils filter has them
 * (SdkUtils stays on the excluded list): mode 0, a file to share needs its data and its mime type.
 */
class JsonAttributeValidator<T>(val mode: Int) : ParamFilter<T> {
    override fun accept(params: T): Boolean = when (mode) {
        0 -> (params as ShareFileParams).let { it.data != null && it.mimetype != null }
        else -> throw IllegalArgumentException("No mode $mode in JsonAttributeValidator")
    }
}
