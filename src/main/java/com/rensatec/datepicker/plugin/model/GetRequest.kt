/*
 * Request for a date picker: date format, default date, optional min and max bounds, and a weekend
 * exclusion flag.
 */
package com.rensatec.datepicker.plugin.model

import androidx.annotation.Keep

@Keep
data class GetRequest(
  val dateFormat: String?,
  val defaultDate: String?,
  val minDate: String? = null,
  val maxDate: String? = null,
  val disableWeekends: Boolean = false
)
