/*
 * Plain carrier of an optional id and type string.
 */
package com.rensatec.plugin.showinfo.data

import androidx.annotation.Keep

@Keep
class HideDTO(val id: Int?, val type:String?)
