/*
 * Builds a login form from a LoginCredentialsState and keeps it tied to a LoginViewModel and its
 * FormValidator. On a CREATE state, applyState discards the current form: it resets the selected
 * document, empties the validator, cancels the spinner observers and removes every field. It then
 * adds a spinner for each DocumentSelector and a text field for each InputFieldConfig, registering
 * one InputFieldData per field with the validator in the same order. Any other builder type only
 * updates the configuration of the existing text fields that match the first input. The login
 * button starts hidden and disabled, and showLoginButton only makes it visible.
 */
package com.rensatec.component.ui.login.credentials

import accessibility.syncImportantForAccessibility
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.ui.binding.applyEnabled
import app.ui.binding.applyText
import app.ui.binding.applyTextSpec
import com.rensatec.cellswidgets.CellsButton
import com.rensatec.cellswidgets.CellsTextView
import com.rensatec.component.ui.login.R
import androidx.appcompat.view.ContextThemeWrapper
import login.model.InputFieldConfig
import ui.login.DocumentSelectionAction
import ui.login.LoginViewModel
import ui.login.LoginStateObserver
import ui.login.observeStateCoroutine
import ui.login.observeTextCoroutine
import credentials.PasswordTextLengthListener
import ui.login.ViewActionClickListener
import ui.login.ViewClickListener
import databinding.LoginCredentialsViewBinding
import dialog.PickerDialogState
import app.forminput.SpinnerInputView
import app.forminput.TextInputView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.layout.ConstraintViewGuard
import listeners.UpdateInputValueLambda
import login.model.BuilderType
import login.model.DocumentItem
import login.model.DocumentSelector
import login.model.HasInputFieldIdentifier
import login.model.InputFieldData
import login.model.InputFieldIdentifier
import login.model.LoginCredentialsState
import app.validation3.FormValidator
import validators.DocumentSelectorValidator
import validators.InputFieldValidator

class LoginCredentialsView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = DEFAULT_VALUE,
    isDarkMode: Boolean = isDarkModeEnabled(context, attrs)
) : ConstraintLayout(
    if (isDarkMode) {
        ContextThemeWrapper(context, R.style.LoginStyle_DayNight)
    } else {
        ContextThemeWrapper(context, R.style.LoginStyle)
    }, attrs, defStyleAttr
), CoroutineScope by MainScope() {

    // The picker state takes the constructor context, not the themed context held by the view.
    val viewModel: LoginViewModel =
        LoginViewModel(
            formValidatorHandler = FormValidator(), documentListSelector = PickerDialogState(context)
        )

    // Inflated into this layout the first time any getter below is read, so binding-backed
    // properties are not touched before that.
    private val binding: LoginCredentialsViewBinding by lazy {
        LoginCredentialsViewBinding.inflate(LayoutInflater.from(this.context), this)
    }

    val loginButton: CellsButton get() = binding.primaryButton
    private val formContainer: LinearLayoutCompat get() = binding.formContainer
    private val rememberPassword: CellsTextView get() = binding.rememberPassword

    private val animator: ConstraintViewGuard by lazy {
        ConstraintViewGuard(this)
    }

    // One job per spinner added by applyState; they are cancelled and cleared before the next
    // CREATE rebuild so spinners that were removed are no longer observed.
    private val spinnerObserverJobs = mutableListOf<Job>()

    init {
        // The returned TypedArray is not read.
        context.theme.obtainStyledAttributes(attrs, R.styleable.LoginView, defStyleAttr, 0).recycle()
        // Both coroutines start at construction on the main scope, before any state has been
        // applied.
        launch {
            LoginStateObserver(view = this@LoginCredentialsView)
        }
        launch {
            observeStateCoroutine(view = this@LoginCredentialsView)
        }
    }

    fun showLoginButton() {
        loginButton.visibility = VISIBLE
    }

    fun clearPasswordFields() {
        // Only TextInputView children whose identifier is PASSWORD are cleared; spinners and other
        // text fields keep their values. The cast in forEach is needed because filter does not
        // narrow the element type.
        formContainer.children.filter { it is TextInputView && it.getFormInputData().inputFieldIdentifier == InputFieldIdentifier.PASSWORD }
            .forEach {
                (it as TextInputView).setText("")
            }
    }

    fun applyState(state: LoginCredentialsState) {
        val inputFields: List<HasInputFieldIdentifier>? = state.inputs
        if (state.builderType == BuilderType.CREATE) {
            // The selected document is replaced with a new item before the fields are rebuilt, so
            // no selection carries over from the previous form.
            viewModel.mutableState.value = DocumentItem(
                tag = "",
                name = ""
            )
            // Emptying the inputs and marking the form invalid happens before fields are added;
            // each new field appends its own InputFieldData to this list.
            viewModel.formValidatorHandler.apply {
                inputs.clear()
                validity.value = false
            }
            spinnerObserverJobs.forEach { it.cancel() }
            spinnerObserverJobs.clear()
            formContainer.removeAllViews()

            // With null inputs the form stays empty, but the login button and remember-password
            // link below are still configured.
            inputFields?.forEach { input ->
                when (input) {
                    is DocumentSelector -> {
                        val documentSelectorValidator = DocumentSelectorValidator()
                        formContainer.addView(
                            SpinnerInputView(
                                context, input
                            ).apply {
                                // A fresh id from generateViewId is stored only in the data object
                                // and is not set on the view; spinners are registered with no
                                // validations.
                                InputFieldData(
                                    id = generateViewId(),
                                    inputFieldIdentifier = input.inputFieldIdentifier,
                                    validations = emptyList(),
                                    newTextValue = "",
                                    validator = documentSelectorValidator
                                ).also {
                                    viewModel.formValidatorHandler.inputs.add(
                                        it
                                    )
                                }
                                setOnClickListener(
                                    DocumentSelectionAction(
                                        this@LoginCredentialsView, documentSelector = input
                                    )
                                )
                                // Tracked so the next CREATE rebuild can cancel this observer.
                                spinnerObserverJobs += launch {
                                    observeTextCoroutine(this@LoginCredentialsView, this@apply)
                                }
                            }
                        )
                    }

                    is InputFieldConfig -> {
                        val inputFieldConfig = input
                        val inputFieldValidator = InputFieldValidator()
                        formContainer.addView(
                            TextInputView(
                                context, inputFieldConfig
                            ).apply {
                                setText("")
                                // The validations are read from the newly created view's editText,
                                // so they come from the config the view was built with.
                                InputFieldData(
                                    id = generateViewId(),
                                    inputFieldIdentifier = inputFieldConfig.inputFieldIdentifier,
                                    validations = editText.validations,
                                    newTextValue = "",
                                    validator = inputFieldValidator
                                ).also {
                                    // Each field's text changes go to its own InputFieldData;
                                    // password fields also get a length listener tied to this
                                    // view.
                                    this.editText.onTextChangeListener =
                                        UpdateInputValueLambda(
                                            this@LoginCredentialsView, it
                                        )
                                    if (inputFieldConfig.inputFieldIdentifier == InputFieldIdentifier.PASSWORD) {
                                        this.editText.onTextChangedListener =
                                            PasswordTextLengthListener(
                                                this@LoginCredentialsView
                                            )
                                    }
                                    viewModel.formValidatorHandler.inputs.add(
                                        it
                                    )
                                }
                            }
                        )
                    }

                    else -> {}
                }
            }
            // The button's click listener is given 0, its label is applied, and it is left
            // disabled and hidden until showLoginButton is called.
            loginButton.apply {
                setOnClickListener(ViewClickListener(this@LoginCredentialsView, 0))
                applyTextSpec(state.loginButton?.label)
                applyEnabled(false)
                visibility = GONE
            }
            rememberPassword.apply {
                setOnClickListener(ViewActionClickListener(this@LoginCredentialsView, 0))
                applyText(state.rememberPassword?.text)
                // A null rememberPassword or a null flag hides the link; only an explicit true
                // shows it.
                visibility = if (state.rememberPassword?.visibility == true) View.VISIBLE else View.GONE
                syncImportantForAccessibility()
            }
        } else {
            // Throws if inputs is null or empty, or if its first element is not an
            // InputFieldConfig.
            val firstInput = inputFields?.first() as InputFieldConfig
            formContainer.children.forEach {
                // Only text fields whose identifier matches the first input are changed; every
                // other property of their current config is kept through copy, and just inputType,
                // maxLength and validations are replaced.
                if (it is TextInputView && it.getFormInputData().inputFieldIdentifier == firstInput.inputFieldIdentifier) {
                    val formInputData: InputFieldConfig = it.getFormInputData()
                    val validations = firstInput.validations
                    val maxLength: Int = firstInput.maxLength
                    it.updateConfig(
                        formInputData.copy(
                            inputType = firstInput.inputType,
                            maxLength = maxLength,
                            validations = validations
                        )
                    )
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Reads the single dark-mode attribute at index 0 with a default of false, and recycles
         * the array after reading it.
         */
        private fun isDarkModeEnabled(context: Context, attrs: AttributeSet?): Boolean {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                attrs, intArrayOf(
                    R.attr.loginView_isDarkModeEnabled
                )
            )
            return typedArray.getBoolean(0, false).also {
                typedArray.recycle()
            }
        }
    }
}
