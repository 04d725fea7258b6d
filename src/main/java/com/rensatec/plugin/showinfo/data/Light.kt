/*
 * Holds a notification light's color and LED on and off times in milliseconds.
 */
package com.rensatec.plugin.showinfo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson maps ledOffMilliseconds to and from the JSON key ledOfMilliseconds.
 */
@Keep
class Light(val color: Int,
            val ledOnMilliseconds: Int,
            @SerializedName("ledOfMilliseconds") val ledOffMilliseconds: Int)
