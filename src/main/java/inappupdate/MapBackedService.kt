/*
 * Implements the modal event contract. show builds a SelveNex state from the configuration's title
 * and message resources and binds the activity to the manager. The user's dismissal comes back as
 * events: the constructor registers a FragmentViewCreatedCallback on the activity's fragment
 * manager, so tapping the tagged modal's button sends Dismissed into eventChannel, and getEvents
 * exposes that channel as a flow. The visible flag is only stored and returned.
 */
package inappupdate

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import modal.ModalEvents
import co.com.bbva.mb.R
import config.HttpClientFactory
import selvenex.SelveNexManager
import selvenex.model.ButtonConfig
import selvenex.model.SelveNexState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.coroutines.CoroutineContext

class MapBackedService(
    private val configuration: HttpClientFactory,
    activity: AppCompatActivity,
    private val selveNexComponent: SelveNexManager
) : ModalEvents, CoroutineScope {
    
    /**
     * Created with default capacity, so it is a rendezvous channel, and each send from the click
     * handler suspends until a collector takes the event.
     */
    val eventChannel = Channel<ModalEvents.Event>()
    /**
     * Fed straight from the channel, so each event reaches only one collector even if several
     * collect.
     */
    val eventFlow: Flow<ModalEvents.Event> = eventChannel.receiveAsFlow()
    val fragmentTags = listOf("inapp_update_half_modal-fragment")
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    init {
        activity.supportFragmentManager
            .registerFragmentLifecycleCallbacks(FragmentViewCreatedCallback(this), false)
    }

    private val activity: FragmentActivity = activity
    private

    var visible = true

    override fun getEvents(): Flow<ModalEvents.Event> {
        return eventFlow;
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isVisible(): Boolean {
        return visible
    }

    override fun show(){
        var title = activity.getString(configuration.titleRes)
        val description = activity.getString(configuration.messageRes)
        var button = ButtonConfig(description)
        var state = SelveNexState(
            "",
            "",
            R.drawable.ic_close_cross,
            R.drawable.ic_warning_illus,
            title,
            button,
            null
        )
        selveNexComponent.updateState(state)
        selveNexComponent.bindActivity(activity)
    }


}
