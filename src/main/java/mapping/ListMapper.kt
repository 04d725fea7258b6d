package mapping

import aem.data.model.AEMContent

/**
 * Turns one AEMContent, possibly missing, into the mapped items; null when there are none.
 */
interface ListMapper<T> {

    fun convert(content: AEMContent?): T?
}
