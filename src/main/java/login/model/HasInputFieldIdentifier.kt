/*
 * Declares the single identifier property that field models such as InputFieldConfig expose.
 */
package login.model

interface HasInputFieldIdentifier {
    val inputFieldIdentifier: InputFieldIdentifier
}
