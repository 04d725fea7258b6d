/*
 * Reuses the fields and validation of GetSetSecureParams unchanged, under its own @Keep type.
 */
package com.rensatec.plugin.localstorage.params

import androidx.annotation.Keep

@Keep
@Suppress("unused")
class GetSecureParam : GetSetSecureParams()
