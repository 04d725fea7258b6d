/*
 * Turns an AEMRequest into a mapped T by building a URL request, running it on the dispatcher's
 * worker and reading the body as text. The text is decoded as an AEM response, and the content at
 * main.root.rootItems.content is handed to the mapper. Every failure is thrown rather than
 * returned.
 */
package app.aem

import aem.data.model.AEMContent
import aem.data.model.AEMRequest
import aem.data.model.AEMResponse as AemResponse
import app.usecase3.UseCase
import kotlinx.serialization.json.Json
import mapping.ListMapper
import network.dsl.RequestBuilder
import request.RequestDispatcher
import request.UrlRequestInitializer
import app.aem2.AEMEmptyContentException
import request.JsonSettings
import result.Result2

class AemContentSource<T : Any>(
    private val dataSource: RequestDispatcher,
    private val mapper: ListMapper<T>,
): UseCase<AEMRequest, T>() {

    override suspend fun execute(input: AEMRequest): T {
        val request = RequestBuilder.build(initializer = UrlRequestInitializer(endpoint = input))
        val response = dataSource.worker.execute(request = request)
        val responseStr = response.body.readText()
        // A null body becomes a Failure, but a null link anywhere in the main, root, rootItems
        // chain gives Success(null), which the mapper then receives.
        val result: Result2<AEMContent?> = when (responseStr == null) {
            true -> Result2.Failure(exception = IllegalArgumentException("Response can't be null"))
            false -> {
                val responseData = Json(
                    builderAction = JsonSettings.instance
                ).decodeFromString(
                    string = responseStr,
                    deserializer = AemResponse.serializer()
                ).main?.root?.rootItems?.content
                Result2.Success(value = responseData)
            }
        }
        // Errors thrown while decoding JSON skip this branch and propagate unchanged.
        when(result){
            is Result2.Failure -> throw result.exception
            is Result2.Success -> {
                val list = mapper.convert(content = result.value)
                // When the mapper returns null, the caller gets AEMEmptyContentException instead
                // of a value.
                return list ?: throw AEMEmptyContentException()
            }
        }
    }
}
