/*
 * Serializable record of a version, a count and a date string, encoded under a fixed serial name.
 */
package app.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.mobile.base.models.InAppUpdatesScheduleData")
data class InAppUpdatesScheduleData(
    val version: Int,
    val times: Int,
    val dateShown: String
)
