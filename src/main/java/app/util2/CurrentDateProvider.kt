package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Today's date as yyyy-MM-dd, the form in which the app stores and compares dates. */
object CurrentDateProvider {

    @JvmStatic
    fun currentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    @JvmStatic
    fun getCurrentDate(): String = currentDate()

    @JvmStatic
    fun today(): String = currentDate()
}
