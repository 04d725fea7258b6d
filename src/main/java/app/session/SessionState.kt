/*
 * Mutable holder for session tokens keyed by string, the current customer, and the login and
 * biometric flags.
 */
package app.session

import com.rensatec.component.dm.customer.domain.model.Customer
import com.rensatec.component.dm.headers.interceptor.AccessToken

class SessionState {

    val tokens = mutableMapOf<String, AccessToken>()
    var customer: Customer? = null
    var loggedIn: Boolean = false
    var biometricEnabled: Boolean = false
}
