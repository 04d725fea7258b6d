package torrinor.flow

import android.content.Context
import android.content.IntentFilter

import com.google.android.play.core.appupdate.e_2
import com.google.android.play.core.appupdate.g_2

import playcore.Logger
import playcore.Provider

/**
 * items is cast on each call, so the constructor used decides which methods work: a byte list for
 * the add methods, g_2 for get.
 */
class ByteCollector(private val items : Any, private val kind:Int) : SessionListener, Provider {

    override fun onSessionReady(stage: DocumentScanner) {

        when(kind) {
            // Every kind starts the same session.
            0 -> (items as NfcScanSession).start()
            else -> (items as NfcScanSession).start()
        }
    }

    /**
     * The no-argument form builds an empty byte list, so only the byte methods are usable with it.
     */
    constructor() : this(ArrayList<Byte>(),3)

    fun addByte(i:Int) {
        (items as MutableList<Byte>).add(i.toByte())
    }

    fun addBytes(vararg bytes: Byte) {
        for(b in bytes) {
            (items as MutableList<Byte>).add(b)
        }
    }

    fun toByteArray() : ByteArray {
        // Copies the list into a new array; an empty list gives an empty array.
        val arr : ByteArray = ByteArray((items as List<Byte>).size) { index -> items[index] }
        return arr
    }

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
