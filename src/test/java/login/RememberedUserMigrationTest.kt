package login

import android.content.Context
import app.di7.PrefsModule
import app.storage2.StorageRouter
import app.user.MigrateRememberedUserUseCase
import app.user.UserDataRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sharedstorage.ScopedPreferencesStorage
import user.storage.RememberedUserDataSource

/**
 * The migrations that the splash runs before it reads the remembered user, as PrefsModule binds
 * them: a user that the old data manager kept moves to the app's storage.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RememberedUserMigrationTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val router = StorageRouter(
        RememberedUserStorageTest.MemoryStore(),
        ScopedPreferencesStorage(RememberedUserStorageTest.MemoryStore(), "glomo")
    )

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun userOfTheOldDataManagerIsMigratedAtStart() = runBlocking {
        val legacy = context.getSharedPreferences("component-dm-storage-prefs", Context.MODE_PRIVATE)
        legacy.edit()
            .putString("remembered-user", """{"username":"ANA","firstName":"Ana","document":"12345678"}""")
            .commit()
        val koin = startKoin {
            androidContext(context)
            modules(PrefsModule.module, module { single { router } })
        }.koin

        koin.get<MigrateRememberedUserUseCase>().load()

        val user = UserDataRepository(koin.get<RememberedUserDataSource>()).load()!!
        assertEquals("ANA", user.username)
        assertEquals("12345678", user.document)
        assertFalse(legacy.contains("remembered-user"))
    }
}
