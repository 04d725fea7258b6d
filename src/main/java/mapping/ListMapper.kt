package mapping

import aem.data.model.AEMContent

/**
 * Turns one AEMContent into a mutable list of mapped items.
 */
interface ListMapper<T> {

    fun convert(content: AEMContent): ArrayList<T>
}
