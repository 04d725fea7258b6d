/*
 * Builds a Label whose text greets the user by the current time of day. It matches the current
 * time against three fixed ranges and looks up that range's string resource. TextSettingsSetter
 * then writes the string into the Label that SettingsBuilder builds.
 */
package greeting

import android.content.Context
import app.login.form.LoginGreetingRange
import app.settings.Label
import app.settings.SettingsBuilder
import com.rensatec.glomohybrid.login.R
import java.util.Calendar
import utils.isWithinTimeRange

object GreetingFactory {
    @JvmStatic
    fun createGreeting(context: Context): Label {
        // The three ranges do not overlap, so at most one matches; for example 14:30 falls in
        // 12:00 to 18:59 and selects the afternoon greeting.
        val greetingRanges = listOf(
            LoginGreetingRange(
                start = "00:00",
                end = "11:59",
                resource = R.string.login_label_greeting_good_morning
            ),
            LoginGreetingRange(
                start = "12:00",
                end = "18:59",
                resource = R.string.login_label_greeting_good_afternoon
            ),
            LoginGreetingRange(
                start = "19:00",
                end = "23:59",
                resource = R.string.login_label_greeting_good_evening
            )
        )

        // A fresh Calendar is read for each range tested; when no range matches, matchingGreeting
        // is null.
        val matchingGreeting = greetingRanges.firstOrNull { range ->
            Calendar.getInstance().isWithinTimeRange(range.start, range.end)
        }

        // With no matching range, the text falls back to the placeholder greeting formatted with
        // an empty string.
        val greetingText = matchingGreeting?.let { range ->
            context.getString(range.resource, null) ?: context.getString(
                R.string.login_place_holder_greeting,
                ""
            )
        } ?: context.getString(R.string.login_place_holder_greeting, "")

        return SettingsBuilder.build(TextSettingsSetter(greetingText))
    }
}
