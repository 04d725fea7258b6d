/*
 * Returns the first terms entry whose name matches exactly, or null if none matches.
 */
package documents

import com.rensatec.glomohybrid.documents.common.model.TermsDataModel
import datasource.TermsDataSource

class TermsRepository(private val termsDataSource: TermsDataSource) {

    fun findTermsByName(name: String): TermsDataModel? {
        return termsDataSource.getAll().firstOrNull { it.name == name }
    }
}
