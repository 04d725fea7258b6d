package app.nornetia.collectors

import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationActivity
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaViewState
import kotlinx.coroutines.flow.FlowCollector

/** [FlowCollector] for [NorneTiaViewState] events. */
internal class ViewStatesEmitter(private val activity: NorneTiaNotificationActivity) :
    FlowCollector<NorneTiaViewState> {

    override suspend fun emit(norneTiaViewState: NorneTiaViewState) {
        // Every state is bound the same way; the branches stay separate because each subtype has
        // its own screenModel property, and the when must list every subtype of
        // NorneTiaViewState to compile.
        when (norneTiaViewState) {
            is NorneTiaViewState.Alpha -> activity.bindScreen(norneTiaViewState.screenModel)
            is NorneTiaViewState.Bravo -> activity.bindScreen(norneTiaViewState.screenModel)
            is NorneTiaViewState.Charlie -> activity.bindScreen(norneTiaViewState.screenModel)
            is NorneTiaViewState.Foxtrot -> activity.bindScreen(norneTiaViewState.screenModel)
            is NorneTiaViewState.Golf -> activity.bindScreen(norneTiaViewState.screenModel)
            is NorneTiaViewState.Echo -> activity.bindScreen(norneTiaViewState.screenModel)
            is NorneTiaViewState.Hotel -> activity.bindScreen(norneTiaViewState.screenModel)
        }
    }
}
