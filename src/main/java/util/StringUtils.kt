/*
 * Joins strings with a comma and a space; a null list gives an empty string.
 */
package util

import android.text.TextUtils

object StringUtils {

  fun join(list: List<String>?): String {
    return if (list == null) {
      ""
    } else TextUtils.join(", ", list)
  }
}
