// Stand-in for the card SDK's (Idemia ODA) error: a failure of a card read with the SDK's code
// ("E001" connection, "E002" card not compatible, ... "E207"), which the card plugin maps to its
// own error models.
package com.idemia.bbva.oda.error

class OdaException(override val message: String, val code: String) : Exception(message) {
    /** The form the SDK's tag resolver (emv.oda.EmvTagResolver) throws with; its int (0 there) is read by no caller. */
    constructor(message: String, code: String, @Suppress("UNUSED_PARAMETER") detail: Int) : this(message, code)
}
