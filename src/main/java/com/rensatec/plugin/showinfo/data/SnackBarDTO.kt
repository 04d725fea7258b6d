/*
 * Describes a snackbar: its message, optional accessibility text, duration, type and button title.
 */
package com.rensatec.plugin.showinfo.data

import androidx.annotation.Keep

/**
 * listenToUserDidTapOnSnackbarButton is the only non-null field and defaults to false.
 */
@Keep
class SnackBarDTO(val id: Int?, val message:String?, val messageAccessibility: String? = null,val duration:Int? = null,
                  val type: String? = null, val buttonTitle: String? = null, val listenToUserDidTapOnSnackbarButton: Boolean = false)
