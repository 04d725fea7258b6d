package util.numeric

import android.graphics.Color
import com.zenratro.config.IllegalColorValueException
import com.zenratro.config.InvalidDisplayOrientationException
import orientation.DisplayOrientation

// Parsers of configuration property values; a value that does not parse throws.

class BooleanParser {
    /** "true" and "yes" are true, "false" and "no" false, in any case. */
    fun parseBoolean(s: String?): Boolean = when (s?.lowercase()) {
        "true", "yes" -> true
        "false", "no" -> false
        else -> throw IllegalArgumentException("Value \"%s\" is not parsable to Boolean.".format(s))
    }
}

class ColorParser {
    /** A #RRGGBB or #AARRGGBB value or a color name that Android knows. */
    fun parseColor(s: String?): Int = try {
        Color.parseColor(s ?: throw IllegalColorValueException(s))
    } catch (e: IllegalArgumentException) {
        throw IllegalColorValueException(s)
    }
}

class DisplayOrientationParser {
    fun parseDisplayOrientation(s: String?): DisplayOrientation = when (s?.lowercase()) {
        "landscape" -> DisplayOrientation.LANDSCAPE
        "portrait" -> DisplayOrientation.PORTRAIT
        else -> throw InvalidDisplayOrientationException("Value \"$s\" is not a display orientation.")
    }
}

class DoubleParser {
    fun parseDouble(s: String?): Double =
        s?.toDoubleOrNull() ?: throw NumberFormatException("Value \"%s\" is not parsable to Double.".format(s))
}

class FloatParser {
    /** A trailing "f" is allowed, as in "1.5f". */
    fun parseFloat(s: String?): Float =
        s?.removeSuffix("f")?.toFloatOrNull() ?: throw NumberFormatException("Value \"%s\" is not parsable to Float.".format(s))
}

class IntParser {
    fun parseInt(s: String?): Int = util.numeric.parseInt(s)
}

class LongParser {
    /** A trailing "L" is allowed, as in "10L". */
    fun parseLong(s: String?): Long =
        s?.removeSuffix("L")?.toLongOrNull() ?: throw NumberFormatException("Value \"%s\" is not parsable to Long.".format(s))
}
