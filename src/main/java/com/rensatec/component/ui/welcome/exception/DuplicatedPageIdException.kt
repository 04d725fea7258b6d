/*
 * Checked exception type that carries only an optional message.
 */
package com.rensatec.component.ui.welcome.exception

class DuplicatedPageIdException(message: String?) : Exception(message)
