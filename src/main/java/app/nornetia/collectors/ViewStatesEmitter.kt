package app.nornetia.collectors

import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationActivity
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaViewState
import kotlinx.coroutines.flow.FlowCollector

/** [FlowCollector] for [NorneTiaViewState] events. */
internal class ViewStatesEmitter(private val activity: NorneTiaNotificationActivity) :
    FlowCollector<NorneTiaViewState> {

    override suspend fun emit(norneTiaViewState: NorneTiaViewState) {
        // Every state but Loading is bound the same way; the branches stay separate because each
        // subtype has its own screenData property, and the when must list every subtype of
        // NorneTiaViewState to compile.
        when (norneTiaViewState) {
            NorneTiaViewState.Loading -> Unit
            is NorneTiaViewState.ResultOk -> activity.bindScreen(norneTiaViewState.screenData)
            is NorneTiaViewState.PaymentAbort -> activity.bindScreen(norneTiaViewState.screenData)
            is NorneTiaViewState.NotDefaultCard -> activity.bindScreen(norneTiaViewState.screenData)
            is NorneTiaViewState.TokensNotPresent -> activity.bindScreen(norneTiaViewState.screenData)
            is NorneTiaViewState.InsecureDevice -> activity.bindScreen(norneTiaViewState.screenData)
            is NorneTiaViewState.AuthRequired -> activity.bindScreen(norneTiaViewState.screenData)
            is NorneTiaViewState.AuthGranted -> activity.bindScreen(norneTiaViewState.screenData)
        }
    }
}
