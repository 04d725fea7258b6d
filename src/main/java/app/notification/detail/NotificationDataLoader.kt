/*
 * Loads the notification detail from the screen's argument map and publishes the result to the
 * view model's live data, view state and tracking. load first resets the view state to idle, stops
 * with an empty state when the config repository reports the arguments empty, and otherwise
 * signals load start. A saved notification map in app settings diverts the load into deep-link
 * navigation. Without one, a data map taken from the first usable source becomes a
 * NotificationView with shortcuts, internal actions and a timer. Loaded state, tracking and
 * load-finished follow only when a view was built.
 */
package app.notification.detail

import androidx.lifecycle.viewModelScope
import com.rensatec.notifications.model.NotificationNoCommercialData
import com.rensatec.notifications.model.NotificationView
import kotlinx.coroutines.async
import org.koin.core.component.get
import app.notifications.data.toNotificationData
import app.util4.stringToMap
import app.notification.usecase.ShortcutsUseCase
import notification.nocommercial.ViewState

class NotificationDataLoader(
    private val viewModel: NotificationDetailViewModel,
    private val arguments: HashMap<String, Any?>?
) {

    private var savedMap: HashMap<String, Any?>? = null
    private var notificationData: NotificationNoCommercialData? = null

    suspend fun load() {

        // A non-null map here later selects the deep-link path instead of building the detail.
        savedMap = viewModel.appSettingsRepository.value?.getNotificationMap()
        viewModel.viewState.value = ViewState.ViewStateIdle

        val configRepository = viewModel.configRepository.value
        // A null config repository yields null rather than true, so loading continues instead of
        // showing empty.
        val isEmpty = configRepository?.isEmpty(arguments)
        if (isEmpty == true) {
            viewModel.viewState.value = ViewState.ViewStateEmpty
            return
        }

        viewModel.actionLiveData.value?.onLoadStarted()

        notificationData =
            (arguments?.get("notification_data") as? HashMap<String, Any?>)?.let { map ->
                toNotificationData(map)
            }
        val notificationDetail = arguments?.get("notification_detail")

        // The deep-link map is read again from app settings inside the coroutine, and await keeps
        // load suspended until that navigation call returns.
        if (savedMap != null) {
            // Pending data is handled as a deep link instead of loading the detail
            viewModel.viewModelScope.async {
                val appSettings = viewModel.appSettingsRepository.value
                viewModel.navigateNoCommercialDeepLink(appSettings?.getDeepLinkMap())
            }.await()
        } else {
            // Sources are tried in order: the typed notification_data map, then the filtered
            // arguments, then the notification_detail string parsed by stringToMap; if none
            // applies, both values are null.
            val (dataMap, notificationDataObject) = if (notificationData != null) {
                val dataMap = arguments?.get("notification_data") as? HashMap<String, Any?>
                dataMap to notificationData
            } else if (viewModel.filterValidNotificationData(arguments) != null) {

                val dataMap =
                    viewModel.filterValidNotificationData(arguments)

                val notificationDataObject =
                    viewModel.filterValidNotificationData(arguments)?.let { map ->
                        toNotificationData(map)
                    }

                dataMap to notificationDataObject
            } else if (notificationDetail != null) {

                val detail = notificationDetail.toString()

                val dataMap =
                    stringToMap(detail)

                val notificationDataObject =
                    stringToMap(detail)?.let { map ->
                        toNotificationData(map)
                    }

                dataMap to notificationDataObject
            } else {
                null to null
            }

            notificationData = notificationDataObject
            val shortcutsUseCase: ShortcutsUseCase = viewModel.koinHolder.get()
            // The use case receives the chosen data map even when it is null.
            val shortcutItems: List<Any?> = shortcutsUseCase(dataMap)

            val shortcutsMap = dataMap
            viewModel.shortcutItems = shortcutsMap
            notificationData = notificationDataObject
            val shortcutActions = viewModel.fetchShortcutItems(dataMap)

            val timer = viewModel.configRepository.value?.getTimer(arguments)

            // Without notification data no view is built, so live data keeps its old value and the
            // state stays idle from the earlier reset.
            val notificationView =
                notificationData?.let {
                    NotificationView(
                        notification = it,
                        shortcuts = shortcutItems,
                        internalOnly = shortcutActions,
                        time = timer
                    )
                }

            notificationView?.let {
                viewModel.notificationLiveData.value = it
            }

            // Loaded is set only when a view was built.
            if (notificationView != null) {
                viewModel.viewState.value = ViewState.ViewStateLoaded
            }

            // A tracking event is looked up by category; with no category, no storage or no
            // matching event, nothing is tracked.
            val category = notificationView?.notification?.category
            val event = category?.let {
                viewModel.notificationStorage.value?.eventForCategory(it)
            }

            event?.let {
                viewModel.trackingService.value.track(it)
            }

            if (notificationView != null) {
                viewModel.actionLiveData.value?.onLoadFinished()
            }
        }
    }
}
