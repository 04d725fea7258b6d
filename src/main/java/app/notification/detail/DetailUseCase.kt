package app.notification.detail

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action2.KoinServiceHolder
import app.deeplink.DeeplinkDispatch
import app.deeplink4.DeeplinkResult
import app.notifications.data.DeepLinkInfo
import app.shortcut.ShortcutProvider
import app.util.functional.Transformer
import app.webchannel.WebChannel
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.base.models.ShortcutModel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/** The name LinkHandler and the providers beside it give NotificationActivity's view model. */
typealias NotificationViewModel = DetailUseCase

/**
 * NotificationActivity's view model: routes the link that opened the notification screen through
 * LinkHandler and tells the screen, through [deepLinkState], how to go on. Held nowhere; written
 * from its callers (the activity, di6 DetailViewModelFactory, LinkHandler and its providers).
 */
class DetailUseCase(
    val scope: KoinServiceHolder,
    private val dispatcher: DeeplinkDispatch,
) : ViewModel(), KoinComponent {

    /** The flags the screen observes (NotificationLaunchHandler): read, force launch. */
    val deepLinkState = MutableLiveData<DeepLinkInfo>()
    val flags: MutableLiveData<DeepLinkInfo> get() = deepLinkState

    val shortcutManager: Lazy<ShortcutProvider?> = lazy { getKoin().getOrNull<ShortcutProvider>() }
    val sendShortcutId: Lazy<Transformer<String, *>?> = lazy { getKoin().getOrNull<Transformer<String, *>>() }
    val requestHandler = RequestHandler(dispatcher)
    val webChannel: Lazy<WebChannel?> = lazy { WebDispatcherProvider(this).provide() }

    /** Actions that only reset the flags; none is named by the code. */
    val tags: Set<String> = emptySet()

    /** Tells whether an action is public; its provider (NotificationStateProvider) is held nowhere. */
    val stateSource: Lazy<((String?) -> Boolean)?> = lazy { null }

    val context: Context get() = getKoin().get()
    val linkRouter = LinkRouter()

    internal fun handleDeeplink(result: DeeplinkResult) {
        viewModelScope.launch { LinkHandler(result, this@DetailUseCase).handle() }
    }

    fun dispatchDeepLink(deeplink: DeepLinkModel) = dispatcher.dispatch(ACTION_KEY, deeplink)

    fun showOperational(deeplink: DeepLinkModel) = dispatchDeepLink(deeplink)

    /** A dynamic link is left to the main screen: nothing read, nothing forced. */
    suspend fun handleDynamicLinkInternal() {
        flags.value = DeepLinkInfo(false, false)
    }

    /** Hands a shortcut to the deep-link dispatcher. */
    class RequestHandler(private val dispatcher: DeeplinkDispatch) {
        fun handle(shortcut: ShortcutModel) = dispatcher.dispatchShortcut(shortcut)
    }

    /** Opens the app with the link, as a universal link the resolver reads back. */
    class LinkRouter {
        fun open(context: Context, deeplink: DeepLinkModel) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                it.putExtra("universal_key", deeplink)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(it)
            }
        }
    }

    private companion object {
        const val ACTION_KEY = "notification-view-model"
    }
}
