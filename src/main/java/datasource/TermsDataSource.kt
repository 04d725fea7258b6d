package datasource

import com.rensatec.glomohybrid.documents.common.model.TermsDataModel

/** The terms documents that the app knows, by name and id. */
interface TermsDataSource {
    fun getAll(): List<TermsDataModel>
}
