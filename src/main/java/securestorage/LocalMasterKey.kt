package securestorage

import android.content.Context
import app.result6.Result2
import app.signature.AppSignature
import keystore.KeyStoreCipher
import rm.Storage

/**
 * The master key of one group and scope on this device: the app's key store cipher seals the
 * values that the attached storage keeps and opens them when they are read.
 */
class LocalMasterKey internal constructor(
    context: Context,
    val group: String,
    val scope: String,
    internal val signatures: List<AppSignature>
) {
    /** The storage whose values this key seals. */
    var storage: Storage? = null

    private val cipher = KeyStoreCipher(context)

    fun seal(value: String): String? = (cipher.encrypt(value) as? Result2.Success)?.value

    /** Null when the value was not sealed by this key. */
    fun open(value: String): String? = try {
        (cipher.decrypt(value) as? Result2.Success)?.value
    } catch (e: Exception) {
        null
    }
}
