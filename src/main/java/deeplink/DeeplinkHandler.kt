package deeplink

import android.net.Uri

/**
 * Resolves a dynamic link to the app link it stands for.
 */
interface DeeplinkHandler {
    suspend fun handleDeeplink(url: Uri?): DeeplinkOutcome
}
