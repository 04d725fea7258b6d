/*
 * Exception whose message falls back to "Not Supported Setting" when none is given.
 */
package com.rensatec.nativesettings.command.exception

internal class NotSupportedSettingException(
    message: String = "Not Supported Setting",
): Exception(message)
