package serializer

import app.params.ParamFilter
import com.rensatec.plugin.filefetcher.model.FetchDTO

/**
 * The file fetcher's parameter filter (app.filefetch.FetchCommand): the fetch's parameters decode
 * from the page's JSON, and its content type may be absent (any file), so every decoded one passes.
 */
class JsonSerializer : ParamFilter<FetchDTO> {
    override fun accept(params: FetchDTO) = true
}
