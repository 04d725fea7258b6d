package documents

import androidx.annotation.StringRes
import com.rensatec.glomohybrid.login.R

/**
 * The identity documents that a customer logs in with: the form's tag for each, how its number is
 * typed and checked, and the prefix that the login user id starts with.
 */
object DocumentTypes {

    /** A rule that a document number must match, with the message shown when it does not. */
    data class Rule(val pattern: String, @StringRes val errorMessageId: Int)

    data class DocumentType(
        val tag: String,
        val prefix: String,
        val inputType: String,
        val maxLength: Int,
        val rules: List<Rule>,
    ) {
        /** The code of the type in stored users and in the form: its tag. */
        val code: String get() = tag
    }

    private val numberRule = Rule("^[0-9]{4,15}$", R.string.login_wrong_document_number)

    val all: List<DocumentType> = listOf(
        DocumentType("cc", "CC", "number", 10, listOf(numberRule)),
        DocumentType("ce", "CE", "number", 10, listOf(numberRule)),
        DocumentType("dni_under_eighteen", "TI", "number", 11, listOf(numberRule)),
        DocumentType("passport", "PA", "text", 16, listOf(Rule("^[A-Za-z0-9]{4,16}$", R.string.login_wrong_document_number))),
        DocumentType("dni", "NU", "number", 15, listOf(numberRule)),
    )

    val types: List<DocumentType> get() = all
}
