// Stand-in for the card SDK's (Idemia ODA) error: a failure of a card read with the SDK's code
// ("E001" connection, "E002" card not compatible, ... "E207"), which the card plugin maps to its
// own error models.
package com.idemia.bbva.oda.error

class OdaException(override val message: String, val code: String) : Exception(message)
