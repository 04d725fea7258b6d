package login.usertype

import org.robolectric.RuntimeEnvironment
import app.action2.KoinServiceHolder
import app.di7.CoWrapperDefinition
import app.di7.ContextSingleDefinition
import app.di7.TokenHolderDefinition
import app.di7.ValidatorDefinition
import app.storage2.StorageRouter
import app.user.GetUserTypeUseCase
import app.user.StoreUserTypeUseCase
import kotlinx.coroutines.runBlocking
import login.RememberedUserStorageTest.MemoryStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import profile.ProfileRepository
import sharedstorage.ScopedPreferencesStorage
import user.AccountType
import user.storage.UserTypeDataSource
import usertype.CommonUserTypeDelegate

/** The user-type selector: a label picked in the menu is stored as the profile the app then reads. */
@RunWith(RobolectricTestRunner::class)
class UserTypeSelectionTest {

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")) }
                single<UserTypeDataSource>(definition = CoWrapperDefinition.instance)
                single<GetUserTypeUseCase>(definition = TokenHolderDefinition.instance)
                single<StoreUserTypeUseCase>(definition = ValidatorDefinition.instance)
                single<ProfileRepository>(definition = ContextSingleDefinition())
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private val delegate = object : CommonUserTypeDelegate(KoinServiceHolder(0)) {
        override fun onClick() {}
    }

    @Test
    fun theEnterpriseLabelSelectedIsStoredAndReadBackAsTheEnterpriseProfile() = runBlocking {
        val profiles = delegate.getProfileRepository()
        assertEquals(AccountType.PERSONAL, delegate.getNavigator().load())

        delegate.profileId = profiles.getUserType(AccountType.ENTERPRISE)
        delegate.selectProfile()
        assertEquals(AccountType.ENTERPRISE, delegate.getNavigator().load())

        delegate.profileId = profiles.getUserType(AccountType.PERSONAL)
        delegate.selectProfile()
        assertEquals(AccountType.PERSONAL, delegate.getNavigator().load())
    }

    @Test
    fun labelsAndIdsMapToProfiles() {
        val profiles = delegate.getProfileRepository()
        // Every profile but the enterprise one shows under the default label.
        assertEquals(profiles.getUserType(AccountType.PERSONAL), profiles.getUserType(AccountType.BUSINESS))
        assertEquals(AccountType.PERSONAL, profiles.getProfile(null))
        assertEquals(AccountType.PERSONAL, profiles.getProfile("unknown"))
        assertEquals(AccountType.BUSINESS, profiles.toAccountType("business"))
        assertEquals(AccountType.ENTERPRISE, profiles.toAccountType(profiles.getUserType(AccountType.ENTERPRISE)))
    }
}
