/*
 * Builds the app's combined storage from an encrypted preferences store and a plain store.
 * Migrations run on it before it is returned.
 */
package app.di6

import app.security.KeystoreAesCipher
import app.securestorage2.EncryptedPrefsStorage
import app.securestorage2.NewStorage
import app.storage4.CombinedStorage
import migration.Migrations
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * The migrations finish inside the definition, so no consumer receives the storage before they
 * have run.
 */
val persistentStorageFactory: Definition<CombinedStorage> = {
    var encryptedStorage: EncryptedPrefsStorage = EncryptedPrefsStorage(
        context = androidContext(),
        name = "component-dm-storage-prefs",
        cipher = KeystoreAesCipher(0)
    )
    var unencryptedStorage: NewStorage = NewStorage(androidContext())
    var combinedStorage: CombinedStorage = CombinedStorage(encryptedStorage, unencryptedStorage)
    
    Migrations.migrate(androidApplication(), combinedStorage)
    
    combinedStorage
}
