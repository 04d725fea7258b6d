package app.di6

import app.action2.KoinServiceHolder
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/** View model definition for the mobile payment info screen. */
object InfoScreenModule {

    /**
     * Expects a single Map parameter (the screen's activity, see activityParams) and resolves
     * KoinServiceHolder with the activity's hash; resolution fails if no parameters are supplied.
     */
    val instance: Scope.(ParametersHolder) -> NorneTiaNotificationViewModel = { (params: Map<String, Any>) ->
        NorneTiaNotificationViewModel(
            provider = get<KoinServiceHolder> { parametersOf(params.getContextHash()) }
        )
    }

}
