package input

/** How a form's input treats its code (app.login.form.FormInputValidatorRule's default: PREFIX). */
enum class InputBehavior {
    PREFIX
}
