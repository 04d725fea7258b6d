/*
 * Fetches content for a path from the host held in this view model's AEMConfiguration model and
 * returns the mapped result as an Outcome. At construction it registers the action flow for
 * ON_AEM_CONTENT_FETCHED. The content source is built once, on the first fetch, and each fetch
 * runs on the IO dispatcher.
 */
package app.aem

import app.aem2.AEMConfiguration
import app.store2.ActionSpec
import app.store2.BaseViewModel
import app.store2.SerializerHolder
import aem.data.model.AEMRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapping.ListMapper
import network2.NetworkClient
import app.util.AppUtils
import request.RequestDispatcher
import result.Outcome

class AemContentRepository<T : Any>(
    worker: NetworkClient,
    mapper: ListMapper<T>,
) : BaseViewModel<AEMConfiguration>(
    deserializer = SerializerHolder(
        serializer = AEMConfiguration.serializer()
    )
) {

    companion object {
        val ON_AEM_CONTENT_FETCHED = ActionSpec<Outcome<*>>(
            id = "on-aem-content-fetched",
        )
    }

    /**
     * Created on the first fetchContent call from the constructor's worker and mapper, then reused
     * by every later call.
     */
    private val lazyRepository = lazy {
        AemContentSource(
            dataSource = RequestDispatcher(
                worker = worker,
                mapper = AppUtils()
            ),
            mapper = mapper
        )
    }

    init {
        actionFlow(spec = ON_AEM_CONTENT_FETCHED)
    }

    suspend fun fetchContent(path: String): Outcome<T> {
        val repository = lazyRepository.value
        val aem = model
        val host = aem?.host
        // Throws IllegalArgumentException before any request when there is no model yet or its
        // host is null.
        requireNotNull(value = host)
        val aemRequest = AEMRequest(
            host = host,
            path = path
        )
        return withContext(context = Dispatchers.IO) {
            repository.fetch(input = aemRequest)
        }
    }

}
