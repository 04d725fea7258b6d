/*
 * Pairs a regex pattern string with the string resource shown when validation fails.
 */
package app.login.form

import androidx.annotation.StringRes

data class Rule(
  val regex: String,
  @StringRes val errorMessage: Int,
)
