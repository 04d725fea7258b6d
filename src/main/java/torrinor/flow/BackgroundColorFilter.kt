package torrinor.flow

// Matches the entry that holds the informative label's background color
internal class BackgroundColorFilter : (KeyValuePair) -> Boolean {
    /**
     * Compares the key exactly, so a key that differs only in case is not matched.
     */
    override fun invoke(pair: KeyValuePair) =
        pair.key == "informativeLabel_backgroundColor"

    companion object {
        val instance = BackgroundColorFilter()
    }
}
