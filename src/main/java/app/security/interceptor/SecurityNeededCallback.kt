package app.security.interceptor

import app.security2.SecurityType

/** Told by the security interceptor which additional security a response asks for. */
typealias SecurityNeededCallback = (SecurityType) -> Unit
