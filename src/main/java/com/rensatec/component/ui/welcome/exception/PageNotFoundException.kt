/*
 * Checked exception type that carries only an optional message.
 */
package com.rensatec.component.ui.welcome.exception

class PageNotFoundException(message: String?) : Exception(message)
