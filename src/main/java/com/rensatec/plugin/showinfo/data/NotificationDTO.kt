/*
 * Carries the options for one notification: id and channel fields, text, icons, timing, grouping,
 * a vibration pattern and a nested Light. Only id, channelID, channelName, title and smallIcon
 * have no default, so callers must pass them, though each may be null. Every other field defaults
 * to null.
 */
package com.rensatec.plugin.showinfo.data

import androidx.annotation.Keep

@Keep
class NotificationDTO (
  val id: Int?,
  val channelID: String?,
  val channelName: String?,
  val channelDesc: String? = null,
  val importance: Int? = null,
  val title: String?,
  val message: String? = null,
  val smallIcon: String?,
  val tag: String? = null,
  val color: Int? = null,
  val ticker: String? = null,
  val whenever: Long? = null,
  val autoCancel: Boolean? = null,
  val ongoing: Boolean? = null,
  val largeIcon: String? = null,
  val groupKey: String? = null,
  val groupSummary: Boolean? = null,
  val number: Int? = null,
  val vibration: LongArray? = null,
  val lights: Light? = null,
  val onlyAlertOnce: Boolean? = null,
  val addPerson: String? = null,
  val flags: Int? = null,
  val bigPicture:String? = null
)
