/*
 * Completes a login for a customer: it stores the remembered user on the IO dispatcher, dispatches
 * a view-initialized event, marks the session logged in with that customer, and posts the
 * customer's raw map to the web channel when one is present. These steps run in that order within
 * one suspending call.
 */
package login.viewmodel

import app.events.EventTriggerType
import app.session.SessionException
import app.channel.reaction.dispatch
import com.rensatec.component.dm.customer.domain.model.Customer
import kotlinx.coroutines.withContext

internal class SaveUserDataCoroutine(
    private val viewModel: LoginGlobalViewModel,
    private val customer: Customer,
) {
    suspend fun run() {
        val firstName = customer.firstName
        val lastName = customer.lastName
        // The service version decides which attribute holds the customer id.
        val serviceVersion = "v1"
        val customerIdKey = when (serviceVersion) {
            "v0" -> "customerId"
            "v1" -> "id"
            else -> null
        }
        // With "v1" the key is "id", so customer.map["id"] is used when it is a String; otherwise
        // customer.customerId is the fallback.
        val customerId = customer.map[customerIdKey] as? String
            ?: customer.customerId
        val avatars = customer.avatars
        withContext(viewModel.dispatchers.value.io()) {
            // Its parameters, in the order the remembered user is stored: name, last name, business
            // flag, customer id, avatar.
            StoreRememberedUserDataCoroutine(
                viewModel,
                firstName,
                lastName,
                false,
                customerId,
                avatars?.large,
            ).run()
        }

        dispatch(
            TAG,
            EventTriggerType.VIEW_INITIALIZED,
            viewModel.loadEventData(),
        )

        val sessionState = viewModel.sessionState.value
        sessionState.loggedIn = true
        if (!sessionState.loggedIn) {
            throw SessionException()
        }
        sessionState.customer = customer

        // With no web channel the success message is skipped without error.
        val webChannel = viewModel.optionalWebChannel.value
        webChannel?.post(customer.map, "native_login_success")
    }

    private companion object {
        private const val TAG = "login-view-model"
    }
}
