package di

import android.content.Context
import app.di5.securityModule
import app.di7.PrefsModule
import app.storage.AppUtils
import app.storage2.StorageRouter
import app.user.DeleteUserDataUseCase
import kotlinx.coroutines.runBlocking
import login.RememberedUserStorageTest
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sharedstorage.ScopedPreferencesStorage

/**
 * The user's data stores as the start's lists bind them (PrefsModule's and StartLists' securityModule):
 * deleting the user's data (every UserDataSource) also clears the JWS token that the local storage
 * plugin's volatile store keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UserDataStoresTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun deletingTheUsersDataClearsTheJwsToken() = runBlocking {
        val router = StorageRouter(
            RememberedUserStorageTest.MemoryStore(),
            ScopedPreferencesStorage(RememberedUserStorageTest.MemoryStore(), "glomo")
        )
        val koin = startKoin {
            androidContext(context)
            modules(securityModule, PrefsModule.module, module { single { router } })
        }.koin
        // The local storage plugin's set-up, before a page stores its token.
        AppUtils.initStorage(context, null, 30)
        AppUtils.storageVolatile.putString("mercurioJWS", "header.payload.signature", false)

        koin.get<DeleteUserDataUseCase> { parametersOf(false) }.load()

        assertFalse(AppUtils.storageVolatile.contains("mercurioJWS"))
    }
}
