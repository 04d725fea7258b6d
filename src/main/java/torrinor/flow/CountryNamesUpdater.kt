/*
 * Runnable that passes a chosen index and country names to the fragment's onCountrySelected.
 */
package torrinor.flow

class CountryNamesUpdater(
    private val owner: DocumentSelectorFragment,
    private val index: Int,
    private val countryNames: List<String>
):Runnable {
    override fun run() {
        owner.onCountrySelected(index, countryNames)
    }
}
