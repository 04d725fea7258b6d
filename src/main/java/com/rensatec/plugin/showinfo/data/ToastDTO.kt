/*
 * Carries the text of a toast, which may be null.
 */
package com.rensatec.plugin.showinfo.data

import androidx.annotation.Keep

@Keep
class ToastDTO(val content : String?)
