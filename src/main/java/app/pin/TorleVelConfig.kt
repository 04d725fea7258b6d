package app.pin

import android.content.Context
import com.rensatec.ethermobilesdk.cipher.torlevel.exception.TorleVelException
import java.util.Properties

/**
 * Loads the PIN cipher properties from the app assets when the object is created.
 */
internal class TorleVelConfig @Throws(TorleVelException::class) constructor(context: Context) {
    val properties = Properties()

    init {
        // Any failure to open or parse the asset is rethrown as a TorleVelException that keeps
        // the cause.
        try {
            context.assets.open(CIPHER_CONFIGURATION_PATH).use { this.properties.load(it) }

        } catch (e: Exception) {
            throw TorleVelException("ERROR_LOADING_CONFIGURATION_FILE",
                "Error loading configuration file from directory $CIPHER_CONFIGURATION_PATH",
                e)
        }

    }

    companion object {
        private const val CIPHER_CONFIGURATION_PATH = "etherMobile/cipher/pin_configuration.properties"
    }
}
