package app.login.form

import input.InputBehavior

/**
 * @param tag tag name
 * @param code code of the input
 * @param rules List of rules to validate the input
 */
data class FormInputValidatorRule(
    val tag: String,
    val code: String,
    val inputType: String = "number",
    val maxLength: Int = 15,
    val rules : List<Rule>,
    val behavior: InputBehavior = InputBehavior.PREFIX
)
