package landing

import androidx.fragment.app.FragmentActivity
import app.behaviour.ChangeUserBehaviorModal
import app.filter.FeatureSet
import app.modal.ChangeUserModalFactory
import app.storage2.StorageRouter
import app.update.DeeplinkPayload
import app.user.UserDataProvider
import changeuser.MelvaVoSetting
import changeuser.PushNotificationSetting
import kotlinx.coroutines.runBlocking
import login.RememberedUserStorageTest.MemoryStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sharedstorage.ScopedPreferencesStorage
import user.RememberedUser
import user.UserProfileConfiguration

/**
 * Changing the remembered user (paymentModule's DeepLinkResolver): what the user would lose decides the
 * change-user modal that ChangeUserModalFactory (cellsModule's ModalConfigProvider) shows.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeUserModalTest {

    @Test
    fun theFeaturesTheUserWouldLoseDecideTheModal() = runBlocking {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val users = UserDataProvider(user.storage.RememberedUserDataSource(StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo"))))
        val ana = RememberedUser("ANA MARIA", "123")
        val withToken = UserProfileConfiguration(ana).apply { dirty = true }
        val withoutToken = UserProfileConfiguration(ana)

        val signing = ChangeUserBehaviorModal(FeatureSet(listOf(MelvaVoSetting(activity))), users)
        assertEquals(DeeplinkPayload.Signing("ANA MARIA"), signing.resolve(withToken))
        assertEquals(DeeplinkPayload.ChangeUserResult("ANA MARIA"), signing.resolve(withoutToken))

        val both = ChangeUserBehaviorModal(FeatureSet(listOf(MelvaVoSetting(activity), PushNotificationSetting(activity))), users)
        val featuresList = both.resolve(withToken) as DeeplinkPayload.FeaturesList
        assertEquals(2, featuresList.features.size)
        val modal = ChangeUserModalFactory().createConfig(activity, featuresList)!!
        assertEquals(featuresList.features, modal.featuresList)
    }
}
