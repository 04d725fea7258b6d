/*
 * During setup, initializes the app's regular and secure storage, then publishes three storage
 * handles on MiscUtils. defaultSpec and slowSpec are DelegatingStorage objects given lambdas that
 * read AppUtils.getStorage() and AppUtils.storageVolatile. fastSpec is a
 * SharedPreferencesStorageSecure over the application.
 */
package plugin.storage

import app.activity.PluginComponents
import app.securestorage.DelegatingStorage
import app.securestorage.SharedPreferencesStorageSecure
import app.serialization.ValueSerializer
import app.storage.AppUtils
import app.util.MiscUtils
import quarara.DeviceBridgeRegistry
import command.Action2
import plugin.Plugin

class LocalStoragePlugin : Plugin() {
    override fun getName() = "LocalStoragePlugin"

    override fun createCommands(): Action2 = DeviceBridgeRegistry(4)

    override fun setup(components: PluginComponents?) {
        super.setup(components)
        // When components is null, the base setup still runs, but no storage is initialized and no
        // handles are published.
        components ?: return

        // Both init calls run before any handle is created or assigned to MiscUtils.
        AppUtils.initStorage(components.application, null, 30)
        AppUtils.initSecureStorage(components.application, null)

        val cachePrefs = DelegatingStorage { AppUtils.getStorage() }
        val cachePrefsConverter = ValueSerializer()
        MiscUtils.defaultSpec = cachePrefs

        val securePrefs = SharedPreferencesStorageSecure(components.application)
        val securePrefsConverter = ValueSerializer()
        MiscUtils.fastSpec = securePrefs

        val volatilePrefs = DelegatingStorage { AppUtils.storageVolatile }
        val volatilePrefsConverter = ValueSerializer()
        MiscUtils.slowSpec = volatilePrefs

    }
}
