package torrinor.flow

import android.content.Context
import android.content.IntentFilter

import com.google.android.play.core.appupdate.e_2
import com.google.android.play.core.appupdate.g_2

import playcore.Logger
import playcore.Provider

// The rest of the merged ByteCollector (ByteCollector.kt holds the flow's session link and the byte
// list): the Play Store update listener registry's provider, on Play Core classes held nowhere.
class ByteCollector(private val items : Any, private val kind:Int) : Provider {

    /**
     * crea el registro de listeners de actualizacion con el contexto del proveedor
     */
    override fun get(): Any {
        // A null context becomes an exception here instead of being returned.
        val context = (items as g_2).d.e as Context?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return e_2(
            Logger("AppUpdateListenerRegistry"),
            IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"),
            context
        )
    }
}
