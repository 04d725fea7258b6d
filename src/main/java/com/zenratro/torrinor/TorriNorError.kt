package com.zenratro.torrinor

import java.io.Serializable

/** The error that a capture flow ends with, sent back to its caller in the finish broadcast. */
class TorriNorError(val type: ErrorType, val message: String?) : Serializable {
    enum class ErrorType { ERROR }
}
