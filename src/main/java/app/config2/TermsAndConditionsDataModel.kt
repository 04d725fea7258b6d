/*
 * Names a terms-and-conditions document and its identifier, with its own toString.
 */
package app.config2

data class TermsAndConditionsDataModel(
    val name: String,
    val termsId: String
) {
    override fun toString() = "TermsAndConditionsDataModel(name=" + name + "" + termsId + ")"
}
