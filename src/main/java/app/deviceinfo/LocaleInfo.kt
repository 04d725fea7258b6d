/*
 * Reports the default JVM locale as a Language, built once on first access.
 */
package app.deviceinfo

import android.content.Context
import com.rensatec.ethermobilesdk.deviceinfo.data.Language
import java.util.Locale

/**
 * Service to get locale info.
 */
class LocaleInfo(val context: Context) {

    /**
     * Default language.
     */
    val language: Language by lazy {
        // Read only once, so later changes to the default locale are not reflected.
        val locale = Locale.getDefault()
        Language(
            languageCode = locale.toLanguageTag(),
            languageName = locale.displayLanguage
        )
    }

}
