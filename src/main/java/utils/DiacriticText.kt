package utils

import java.text.Normalizer

/** The text with its accents taken off (NFD splits them from their letters), as analytics names carry it. */
fun String.normalizeDiacritic(): String =
    TextUtils2.COMBINING_MARKS.replace(Normalizer.normalize(this, Normalizer.Form.NFD), "")
