package push

import android.os.Looper
import app.action2.KoinServiceHolder
import app.deeplink.DeeplinkDispatcher
import app.deeplink4.DeeplinkResult
import app.notification.detail.DetailUseCase
import app.notifications.data.DeepLinkInfo
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.channels.SharedFlows

/**
 * The notification screen's link (NotificationActivity's view model, DetailUseCase, through
 * LinkHandler): a Google Wallet link is dispatched on the deep-link flow and forces the main
 * screen's launch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationLinkTest {

    @Test
    fun walletLinkIsDispatchedAndForcesTheLaunch() = runBlocking {
        val wallet = DeepLinkModel("paymentsThirdPartyWalletVerification", "paymentsThirdPartyWalletVerification")
        val viewModel = DetailUseCase(KoinServiceHolder(0), DeeplinkDispatcher())
        val dispatched = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(5000) {
                SharedFlows.deepLinkFlow.first { it == wallet }
            }
        }

        viewModel.handleDeeplink(DeeplinkResult.GoogleWallet(wallet))
        shadowOf(Looper.getMainLooper()).idle()

        dispatched.await()
        assertEquals(DeepLinkInfo(false, true), viewModel.deepLinkState.value)
    }
}
