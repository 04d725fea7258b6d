/*
 * Decides which days a Material date picker allows, checking the optional min and max bounds first
 * and then, only when disableWeekends is true, rejecting Saturdays and Sundays by their UTC
 * weekday.
 */
package com.rensatec.datepicker.validator

import android.os.Parcel
import util.isValidTimeout
import com.google.android.material.datepicker.CalendarConstraints
import java.util.Calendar
import java.util.TimeZone

class DayValidator(
  private val minDate: Long = -1,
  private val maxDate: Long = -1,
  private val disableWeekends: Boolean = false
) : CalendarConstraints.DateValidator {
  /**
   * Shared calendar that isValid overwrites on each weekend check, so the picker's millis map to
   * UTC weekdays.
   */
  private val utc = Calendar.getInstance().apply {
    timeZone = TimeZone.getTimeZone("UTC")
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {}

  override fun isValid(date: Long): Boolean {
    // Only the bounds that are set limit the range
    val isInArange = when {
      // Both bounds are inclusive, so min 100 and max 200 accept 100 and 200 and reject 201.
      minDate.isValidTimeout() && maxDate.isValidTimeout() -> (minDate <= date) && (maxDate >= date)
      minDate.isValidTimeout() -> (date >= minDate)
      maxDate.isValidTimeout() -> (date <= maxDate)
      else -> true
    }

    return when {
      !isInArange -> false
      !disableWeekends -> true
      else -> {
        utc.timeInMillis = date
        val dayOfWeek = utc.get(Calendar.DAY_OF_WEEK)
        dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY
      }
    }
  }
}
