package login2

import channel.ChannelReactions
import login.viewmodel.LoginViewModel

import com.rensatec.component.dm.customer.domain.model.Customer

/**
 * Runs both the update and the sync for the same customer on every customerLoaded event.
 */
class LaunchCustomerLoadReaction : ChannelReactions.Reaction<LoginViewModel, Customer> {
    override fun onReaction(component: LoginViewModel, data: Customer) {
        // Each call launches its own coroutine in the view model scope
        component.updateCustomer(data)
        component.syncCustomer(data)
    }
}
