package customer

import android.content.Context
import app.session.SessionState

/** The customer service that di7 AuthModules shares under both types (no caller reads a member). */
interface CustomerServiceApi

/** Built by di7 CustomerServiceFactory on the app's context and the session's state. */
class CustomerService(private val context: Context, private val store: SessionState) : CustomerServiceApi
