/*
 * Inherits BaseRouter's device state and navigate call, adding no members.
 */
package app.router2

import app.user.UserDataRepository

class SessionRouter(getRememberedUserUseCase: UserDataRepository) : BaseRouter() {

}
