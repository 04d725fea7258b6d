/*
 * Builds the login form's input configurations from localized strings and a feature flag store.
 * Each config is created lazily on first access, and fields gathers them in display order:
 * document type selector, document number, password. passwordField and updateDocumentFields read
 * from fields rather than the individual properties.
 */
package app.login3

import android.content.Context
import app.settings.BackgroundColor
import com.rensatec.cells.component.kit.featureflag.FlagState
import com.rensatec.glomohybrid.login.R
import login.FeatureFlagsUseCase
import login.model.ButtonLink
import login.model.DocumentItem
import login.model.DocumentListConfig
import login.model.DocumentSelector
import login.model.HasInputFieldIdentifier
import login.model.InputFieldConfig
import login.model.InputFieldIdentifier
import login.model.ResourceType
import login.model.Validations

/**
 * Strings are read from context when each lazy property is first accessed, so the context must
 * still be usable then.
 */
class DefaultLoginFormConfig(
    private val context: Context,
    private val featureFlagsModelUseCase: FeatureFlagsUseCase
) : FormLoginConfigurator {

    /**
     * Reading fields initializes all three lazy configs.
     */
    override val fields: List<HasInputFieldIdentifier> by lazy {
        listOf(
            documentTypeField,
            documentField,
            passwordInputField
        )
    }

    val passwordInputField: InputFieldConfig by lazy {
        // If matched against the whole input, the pattern accepts an empty value or 8 to 50
        // characters, so 'abcdefgh' passes and 'abc' fails.
        InputFieldConfig(
            inputFieldIdentifier = InputFieldIdentifier.PASSWORD,
            hint = ResourceType(
                "literal",
                context.getString(R.string.login_password_name)
            ),
            showLeftIcon = true,
            inputType = "password",
            maxLength = 50,
            validations = listOf(
                Validations(
                    ".{0}|.{8,50}",
                    errorMessage = ResourceType(
                        "literal",
                        context.getString(R.string.login_wrong_password_length)
                    )
                )
            )
        )
    }

    /**
     * Starts numeric, capped at 32 characters and without validations; updateDocumentFields
     * produces copies with other rules.
     */
    val documentField: InputFieldConfig by lazy {
        InputFieldConfig(
            inputFieldIdentifier = InputFieldIdentifier.DOCUMENT,
            hint = ResourceType(
                type = "literal",
                value = context.getString(R.string.login_type_of_document)
            ),
            showLeftIcon = false,
            inputType = "number",
            maxLength = 32,
            validations = listOf()
        )
    }

    /**
     * Each of the five items pairs a tag with its localized display name.
     */
    val documentTypeField: DocumentSelector by lazy {
        DocumentSelector(
            title = ResourceType(
                type = "literal",
                value = context.getString(R.string.login_document_type)
            ),
            documentListConfig = DocumentListConfig(
                title = context.getString(R.string.login_document_type_list),
                negativeButtonTitle = context.getString(R.string.login_cancel),
                positiveButtonTitle = context.getString(R.string.login_accept),
                items = listOf(
                    DocumentItem(
                        tag = "cc",
                        name = context.getString(R.string.login_document_citizenship_card)
                    ),
                    DocumentItem(
                        tag = "ce",
                        name = context.getString(R.string.login_document_foreigner)
                    ),
                    DocumentItem(
                        tag = "dni_under_eighteen",
                        name = context.getString(R.string.login_document_identity_card)
                    ),
                    DocumentItem(
                        tag = "passport",
                        name = context.getString(R.string.login_document_passport)
                    ),
                    DocumentItem(
                        tag = "dni",
                        name = context.getString(R.string.login_document_number_personal_id)
                    )
                )
            ),
            inputFieldIdentifier = InputFieldIdentifier.DOCUMENT_TYPE
        )
    }

    /**
     * Recomputed on every read; first throws NoSuchElementException if fields holds no PASSWORD
     * config.
     */
    override val passwordField: InputFieldConfig
        get() = fields.filterIsInstance<InputFieldConfig>()
            .first { it.inputFieldIdentifier == InputFieldIdentifier.PASSWORD }

    /**
     * Returns a new list holding only the DOCUMENT field, copied with the given input type, length
     * and validations, keeping its hint and forcing showLeftIcon false; other fields become null
     * and are dropped, and fields is unchanged. The cast holds because filterNotNull builds an
     * ArrayList. Example: inputType 'text', maxLength 15 yields a one-element list with that copy.
     */
    override fun updateDocumentFields(inputFieldConfig: InputFieldConfig) = fields
        .map { field ->
            if (field is InputFieldConfig && field.inputFieldIdentifier == InputFieldIdentifier.DOCUMENT)
                field.copy(
                    inputType = inputFieldConfig.inputType,
                    maxLength = inputFieldConfig.maxLength,
                    validations = inputFieldConfig.validations,
                    showLeftIcon = false
                )
            else null
        }.filterNotNull() as ArrayList<InputFieldConfig>

    override fun createForgotPasswordButton(textResId: Int): ButtonLink {
        // A missing flag counts as Enable, so the button shows unless the flag exists with another
        // state.
        val featureFlag =
            featureFlagsModelUseCase.featureFlagsManager.flags["glomo.login.forgotPasswordButton"] ?: FlagState.Enable

        return ButtonLink(
            text = BackgroundColor(context.getString(textResId)),
            visibility = featureFlag == FlagState.Enable
        )
    }
}
