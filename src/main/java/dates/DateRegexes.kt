package dates

/** The EXIF date-time forms that ExifWriter reads: "yyyy:MM:dd HH:mm:ss", with or without ".SSS". */
object DateRegexes {
    val withMillis = Regex("""\d{4}:\d{2}:\d{2} \d{2}:\d{2}:\d{2}\.\d{3}""")
    val plain = Regex("""\d{4}:\d{2}:\d{2} \d{2}:\d{2}:\d{2}""")
}
