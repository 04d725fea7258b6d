package app.di6

import app.action2.KoinServiceHolder
import com.rensatec.glomohybrid.infoscreen.mobilepayment.MobilePaymentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/** View model definition for the mobile payment info screen. */
object InfoScreenModule {

    /**
     * Expects a single Map parameter and passes it on when resolving KoinServiceHolder; resolution
     * fails if no parameters are supplied.
     */
    val instance: Scope.(ParametersHolder) -> MobilePaymentViewModel = { (params: Map<String, Any>) ->
        MobilePaymentViewModel(
            koinService = get<KoinServiceHolder> { parametersOf(params) }
        )
    }

}
