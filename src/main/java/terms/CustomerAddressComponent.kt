package terms

import action.ActionKey
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase
import com.rensatec.glomohybrid.documents.common.model.TermsDataModel
import component.BaseComponent
import datasource.TermsDataSource

/**
 * The app's terms and conditions data manager ("component-dm-terms"): keeps the terms that the
 * app settings list ([saveTermsUseCase]) and turns a terms name into the URL of its document
 * ([requestTermsUrl]), answered on [termsUrl]. The documents' host and path (a format pattern that
 * takes the term id) come as the parameters "host" and "path". The terms kept are the documents
 * commands' terms ([TermsDataSource]).
 */
class CustomerAddressComponent : BaseComponent(), TermsDataSource {

    companion object {
        val termsUrl = ActionKey<String>("terms-url")
    }

    override val id: String = "component-dm-terms"

    @Volatile
    private var terms: List<TermsDataModel> = emptyList()
    private var host: String = ""
    private var path: String? = null

    init {
        registerParameter({ value: String? -> host = value.orEmpty() }, "host")
        registerParameter({ value: String? -> path = value }, "path")
    }

    override fun getAll(): List<TermsDataModel> = terms

    /** Replaces the kept terms with the given list; its result is always true. */
    val saveTermsUseCase: UseCase<List<TermsDataModel>, Boolean> = object : UseCase<List<TermsDataModel>, Boolean>() {
        override fun execute(params: List<TermsDataModel>): Boolean {
            terms = params
            return true
        }
    }

    /**
     * Sends the document URL of the terms named [name] on [termsUrl]; nothing is sent for a name
     * that the kept terms don't hold or while no documents path is set.
     */
    fun requestTermsUrl(name: String) {
        val term = terms.firstOrNull { it.name == name } ?: return
        val documentsPath = path ?: return
        dispatch(termsUrl, host + String.format(documentsPath, term.id))
    }
}
