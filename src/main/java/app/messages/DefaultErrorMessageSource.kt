/*
 * Returns the message of the first MenuItemCategory whose code equals errorCode, or an empty
 * string when no entry matches.
 */
package app.messages

import app.statesetup.MenuItemCategory

internal class DefaultErrorMessageSource : ErrorMessageSource {
    override fun getMessage(errorCode: Int) =
            MenuItemCategory.values().find {
                it.code == errorCode
            }?.let {
                it.message
            } ?: ""
}
