package app.common

object Holder {
    /**
     * The name of a biometric sensor kind: 1 face, 2 fingerprint, anything else none.
     */
    fun typeName(type: Int): String = when (type) {
        1 -> "face"
        2 -> "fingerprint"
        else -> "none"
    }
}
