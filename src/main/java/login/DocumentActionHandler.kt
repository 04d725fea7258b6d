package login

import app.login.form.UserCredentials
import app.util.functional.SuspendScopedAction

class DocumentActionHandler : SuspendScopedAction<UserCredentials, Unit>
