/*
 * Formats byte counts as localized, human-readable size strings.
 */
package app.ui

import android.content.Context
import android.text.format.Formatter

fun Long.formatFileSize2(context: Context): String = Formatter.formatFileSize(context, this)
