/*
 * Converts string maps to JSON text and then, through Gson, into NotificationNoCommercialData.
 */
package app.notifications.data

import com.rensatec.notifications.model.NotificationNoCommercialData
import com.google.gson.Gson
import org.json.JSONObject

fun HashMap<String, *>.toJsonString(): String {
    // An empty map serialises to "{}", which is replaced with an empty string.
    return JSONObject(this.toMap()).toString().takeIf { it != "{}" } ?: ""
}

fun HashMap<String, String>.toNoCommercialData() : NotificationNoCommercialData =
    Gson().fromJson(this.toJsonString(), NotificationNoCommercialData::class.java)
