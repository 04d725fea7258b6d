/*
 * Base type for suspend actions that take UserCredentials and return nothing.
 */
package login

import app.login.form.UserCredentials
import app.util.functional.SuspendScopedAction

abstract class DocumentActionHandler : SuspendScopedAction<UserCredentials, Unit>
