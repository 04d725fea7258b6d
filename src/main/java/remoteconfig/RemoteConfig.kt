package remoteconfig

import app.config6.LexisNexis
import app.token2.MelvaVoConfig
import auth.config.RenneMexPlayIntegrityRequestConfig
import meltatec.HybridSolutionConfig

/**
 * The app's remote configuration for the build's environment, as app.config6.EnvironmentConfig
 * reads it from the assets' routes/common/global.json: the API host and its paths, the image paths,
 * the content (AEM) hosts, the onboarding, commercial (gema) and single-sign-on host and path pairs,
 * the video host, the soft token, hybrid solution, Play Integrity and fraud-check settings.
 */
data class RemoteConfig(
    val apiUrls: String,
    val apiPaths: Map<String, String>,
    val imagePaths: Map<String, String>,
    val aemhost: String,
    val serversideAemUrls: Pair<String, String>?,
    val commercialServerSideAemUrls: Pair<String, String>?,
    val sessionExtendEndpoint: Pair<String, String>?,
    val verishowVideosHost: String,
    val melvaVo: MelvaVoConfig?,
    val hybridSolutionConfig: HybridSolutionConfig?,
    val playIntegrity: RenneMexPlayIntegrityRequestConfig,
    val lexisNexis: LexisNexis?,
) {
    /**
     * The API path under the given key; empty when the environment's paths lack it.
     */
    fun getValue(key: String): String = apiPaths[key].orEmpty()

    /**
     * The URL of the API endpoint under the given key: the API host and its path (as the terms
     * component builds the documents' URL); the host alone when the paths lack the key.
     */
    fun endpointUrl(key: String): String = apiUrls + getValue(key)
}
