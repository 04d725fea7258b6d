package process

import android.content.Intent
import android.os.Build
import java.io.Serializable

/** Reads a push notification's deep-link data from the intent that opened the app. */
object LoggerDefinition {
    private const val PUSH_DEEPLINK_DATA = "push_deeplink_data_key"

    @JvmStatic
    fun getSerializableExtraCompat(intent: Intent): Serializable? =
        if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra(PUSH_DEEPLINK_DATA, Serializable::class.java)
        else @Suppress("DEPRECATION") intent.getSerializableExtra(PUSH_DEEPLINK_DATA)
}
