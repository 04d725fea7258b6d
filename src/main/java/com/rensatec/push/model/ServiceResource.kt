/*
 * Names the push services a message can come from: FIREBASE or HMS.
 */
package com.rensatec.push.model

import androidx.annotation.Keep

@Keep
enum class ServiceResource { FIREBASE, HMS }
