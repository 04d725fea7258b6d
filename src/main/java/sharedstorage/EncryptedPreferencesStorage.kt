package sharedstorage

import android.content.Context
import app.securestorage2.NewStorage

/**
 * Preferences kept in an encrypted file per group and scope.
 */
internal class EncryptedPreferencesStorage(
    context: Context,
    group: String,
    scope: String
) : PreferencesStorage(
    preferences = NewStorage(
        context,
        "com.rensatec.ethermobilesdk.sharedstorage.internal.file.encrypt.$group.$scope",
        true
    ),
    group = group
)
