/*
 * Holds nullable contact values: phone, rejected card number, ivrNumber and ivrWelcome.
 */
package app.config2

data class Contact(
    val phone: String?,
    val rejectedCardNumber: String?,
    val ivrNumber: String?,
    val ivrWelcome: String?
)
