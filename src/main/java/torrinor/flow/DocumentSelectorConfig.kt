package torrinor.flow

/**
 * Each inner list of availableTypes is one group of type names, next to the country list.
 */
data class DocumentSelectorConfig(
    val availableTypes: ArrayList<ArrayList<String>>,
    val countries: ArrayList<String>
) {
    /**
     * The printed name differs from the class name so logs show the full configuration name.
     */
    override fun toString(): String =
        "DocumentSelectorConfiguration(availableTypes=$availableTypes, countries=$countries)"
}
