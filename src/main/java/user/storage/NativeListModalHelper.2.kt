package user.storage

import analytics.Tracker
import app.launcher2.IntentLauncher
import app.opendocument.UriExporter
import com.rensatec.showinfo.velroto.modal.NativeListModalConfiguration
import core.dispatchers.AnalyticsDispatchers
import filters.ParamFilter
import modules.ModuleDefinition
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.sign

// The rest of the merged class NativeListModalHelper (NativeListModalHelper.kt holds the members that compile).
internal open class NativeListModalHelper : ExtensionStarter<NativeListModalConfiguration>, ParamFilter {

    companion object {
        @JvmField
        var moduleDefinition: ModuleDefinition? = null

        /** Returns the center of a packed size. */
        @JvmStatic
        fun center(size: Long): Long {
            // This exact bit pattern is treated as an unspecified size and rejected before
            // halving.
            if (size == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            return com.google.android.play.core.appupdate.d_2.c(
                Float.fromBits((size shr 32).toInt()) / 2.0f,
                Float.fromBits((size and 0xffffffffL).toInt()) / 2.0f
            )
        }
    }
}
