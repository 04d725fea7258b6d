/*
 * Declares a stateless logout message as one object instance.
 */
package com.rensatec.webapp.kit.model.mobile

import androidx.annotation.Keep

@Keep
object LogoutMessage
