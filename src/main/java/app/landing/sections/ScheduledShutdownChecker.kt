/*
 * Decides whether a scheduled shutdown window is active right now. It returns true only when both
 * dates are present and parse, and the current time lies strictly between them. Every other case
 * logs an error and returns false, including a parse exception.
 */
package app.landing.sections

import app.config2.ScheduledShutdown
import logging.Logger2
import app.util.functional.Transformer
import app.util2.parseDate
import java.util.Date

/**
 * The default pattern reads a timestamp that ends in a zone offset such as +02:00 after the
 * seconds.
 */
class ScheduledShutdownChecker(
    private val pattern: String = "yyyy-MM-dd'T'HH:mm:ssXXX"
) : Transformer<ScheduledShutdown?, Boolean> {
    override fun transform(shutdown: ScheduledShutdown?): Boolean {
        if (shutdown == null) {
            Logger2.e("[ScheduledShutdownChecker] ScheduledShutdown is null. No shutdown scheduled.")
            return false
        }

        val today = Date()

        return try {
            when {
                shutdown.start == null || shutdown.end == null -> {
                    Logger2.e("[ScheduledShutdownChecker] Missing one or both dates.")
                    false
                }
                else -> {
                    val startDate = shutdown.start.parseDate(pattern)
                    val endDate = shutdown.end.parseDate(pattern)

                    when {
                        startDate == null || endDate == null -> {
                            Logger2.e("[ScheduledShutdownChecker] Failed to parse start or end date.")
                            false
                        }
                        // A window whose end comes before its start is rejected. Equal start and
                        // end pass this check but can never contain the current time.
                        endDate.before(startDate) -> {
                            Logger2.e("[ScheduledShutdownChecker] End date is before start date.")
                            false
                        }
                        else -> {
                            // Both bounds are exclusive, so at exactly the start or end instant
                            // the result is false.
                            today.after(startDate) && today.before(endDate)
                        }
                    }

                }
            }
        } catch (e: Exception) {
            Logger2.e("[ScheduledShutdownChecker] Exception while parsing dates: ${e.message}")
            false
        }
    }
}
