package device

import app.di6.LoggerFactory
import app.di7.LazyDeviceIdFactory
import app.result4.Result2
import app.security.DeviceIdStore
import app.storage2.StorageRouter
import app.storage2.StorageTarget
import app.uid.UidProvider
import login.RememberedUserStorageTest.MemoryStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.emptyParametersHolder
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import sharedstorage.ScopedPreferencesStorage

/**
 * The device's id as the Koin definitions build it: LoggerFactory puts the device id store on the
 * storage router, and LazyDeviceIdFactory reads the id from it, asking for a new one when none is kept.
 */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class DeviceIdStoreTest {
    private val local = MemoryStore()
    private val router = StorageRouter(local, ScopedPreferencesStorage(MemoryStore(), "glomo"))
    private val uids = ArrayList<String>()
    private val scope = koinApplication {
        modules(module {
            single { router }
            single<DeviceIdStore> { params -> LoggerFactory(this, params) as DeviceIdStore }
            single<UidProvider> {
                object : UidProvider {
                    override fun getUid(truncate: Boolean) =
                        Result2.Success("%032d".format(uids.size + 1).also(uids::add))
                }
            }
        })
    }.koin.scopeRegistry.rootScope

    private fun launchDeviceId() = LazyDeviceIdFactory.instance(scope, emptyParametersHolder()).value

    @Test
    fun idAssignedAtFirstLaunchIsKeptAndReadBack() {
        val first = launchDeviceId()
        assertEquals(first, local.values["deviceId"])
        assertEquals(first, launchDeviceId())
        assertEquals(1, uids.size)
    }

    @Test
    fun idUnderTheOldSharedKeyIsCarriedToTheLocalKey() {
        val old = "a".repeat(32)
        router.put("external-device-id", old, target = StorageTarget.Shared)
        assertEquals(old, launchDeviceId())
        assertEquals(old, local.values["deviceId"])
        assertEquals(0, uids.size)
    }
}
