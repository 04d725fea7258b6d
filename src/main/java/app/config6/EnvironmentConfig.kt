/*
 * Builds the app's RemoteConfig from the bundled asset routes/common/global.json. It uses the
 * build flavor's environment name as the key into each per-environment JSON object. Parsing is
 * deferred until config is first read. Each section is mapped to its own field: some required
 * lookups throw when a key is absent, while optional sections yield null, an empty string or
 * default values.
 */
package app.config6

import android.content.Context
import meltatec.HybridSolutionConfig
import com.rensatec.glomohybrid.BuildConfig
import com.google.gson.JsonParser
import auth.config.RenneMexPlayIntegrityRequestConfig
import remoteconfig.RemoteConfig
import app.token2.MelvaVoConfig
import util.appendPath
import java.nio.charset.Charset

class EnvironmentConfig(private val context: Context) {

    /**
     * The asset is read and parsed on first access to config.value only, and the result is reused
     * afterwards; if the initializer throws, a later access runs it again.
     */
    val config: Lazy<RemoteConfig> = lazy {
        // The whole asset is loaded into memory and decoded with the platform's default charset.
        val rawConfig = context.assets.open("routes/common/global.json").use { it.readBytes() }.toString(Charset.defaultCharset())
        val json = JsonParser.parseString(rawConfig).asJsonObject
        val apis = json.getAsJsonObject("api")
        val apiUrls = apis.getAsJsonObject("host")
        val apiPaths = apis.getAsJsonObject("paths")
        val melvaVo = json.getAsJsonObject("melvaVo")
        val meltaTec = json.getAsJsonObject("meltaTec")
        val deviceManager = json.getAsJsonObject("deviceManager")
        val lexisNexisTmx = json.getAsJsonObject("lexis_nexis_tmx")

        // This name selects the value under every host, path and section object below; a null
        // flavor value throws here.
        val environment = BuildConfig.FLAVOR_environment!!

        val remoteConfig = RemoteConfig(
            apiUrls = apiUrls.get(environment).asString,
            apiPaths = apiPaths!!.let {
                // Falls back to the "default" paths when the environment has no entry; e.g.
                // environment "qa" with only "prod" and "default" present uses "default".
                if (it.has(environment)) it.getAsJsonObject(environment) else it.getAsJsonObject("default")
            }.entrySet().fold(emptyMap<String, String>()) { paths, entry -> paths + (entry.key to entry.value.asString) },

            imagePaths = json.getAsJsonObject("settings").let { settings ->
                val host = settings.get("host").asJsonObject.get(environment).asString
                settings.get("path").asJsonObject.entrySet().fold(emptyMap<String, String>()) { paths, entry ->
                    paths + (entry.key to host + entry.value.asJsonObject.get(environment).asString)
                }
            },

            aemhost = json.getAsJsonObject("aem").get("host").asJsonObject.get(environment).asString,

            // Each of these pairs is set only when both host and path are present and not blank
            serversideAemUrls = json.getAsJsonObject("onboarding")?.let { onboardingJson ->
                val hosts = onboardingJson.get("host")?.asJsonObject?.get(environment)?.asString?.takeIf { it.isNotBlank() }
                val paths = onboardingJson.get("path")?.asJsonObject?.get(environment)?.asString?.takeIf { it.isNotBlank() }
                if (hosts != null && paths != null) Pair(hosts, paths) else null
            },

            commercialServerSideAemUrls = json.getAsJsonObject("gema")?.let { gemaJson ->
                val hosts = gemaJson.get("host")?.asJsonObject?.get(environment)?.asString?.takeIf { it.isNotBlank() }
                val paths = gemaJson.get("path")?.asJsonObject?.get(environment)?.asString?.takeIf { it.isNotBlank() }
                if (hosts != null && paths != null) Pair(hosts, paths) else null
            },

            sessionExtendEndpoint = json.getAsJsonObject("single-sign-on")?.let { ssoJson ->
                val hosts = ssoJson.get("host")?.asJsonObject?.get(environment)?.asString?.takeIf { it.isNotBlank() }
                val paths = ssoJson.get("path")?.asJsonObject?.get(environment)?.asString?.takeIf { it.isNotBlank() }
                if (hosts != null && paths != null) Pair(hosts, paths) else null
            },

            verishowVideosHost = json.getAsJsonObject("verishow")?.let {
                // An absent verishow section gives an empty string, but a present section lacking
                // this environment's host throws.
                it.get("host").asJsonObject.get(environment).asString
            }.orEmpty(),

            melvaVo = melvaVo?.run {
                val host = get("host").asJsonObject.get(environment).asString
                val path = get("path").asString
                val appId = get("appId").asString
                val combinedUrl = host.appendPath(path)

                // Blank values drop the whole MelvaVo config rather than producing a partial one.
                if (appId.isNullOrBlank() || combinedUrl.isNullOrBlank()) null else {
                    MelvaVoConfig(
                        url = combinedUrl,
                        appId = appId!!
                    )
                }
            },

            hybridSolutionConfig = meltaTec?.getAsJsonObject(environment)?.let { meltaTecJson ->
                val wuptUrl = meltaTecJson.get("wuptUrl")?.asString
                val cid = meltaTecJson.get("cid")?.asString
                val enableHybridSolution = meltaTecJson.get("enableHybridSolution")?.asBoolean

                // All three fields must be present for the environment; any missing one makes
                // hybridSolutionConfig null.
                if (wuptUrl != null && cid != null && enableHybridSolution != null) {
                    HybridSolutionConfig(
                        wuptUrl = wuptUrl,
                        cid = cid,
                        enableHybridSolution = enableHybridSolution
                    )
                } else null
            },

            playIntegrity = deviceManager?.getAsJsonObject(environment).let {
                // A config object is always created, even when deviceManager or its environment
                // entry is missing, using an empty nonce and project number 0.
                RenneMexPlayIntegrityRequestConfig(
                    nonce = it?.get("nonce")?.asString ?: "",
                    cloudProjectNumber = it?.get("cloudProjectNumber")?.asLong ?: 0L
                )
            },

            lexisNexis = lexisNexisTmx?.run {
                // Only a missing lexis_nexis_tmx section gives null; a present section without
                // this environment's org_id or fingerprint_server value throws.
                LexisNexis(
                    orgId = getAsJsonObject("org_id").get(environment).asString,
                    fingerPrint = getAsJsonObject("fingerprint_server").get(environment).asString
                )
            }
        )

        return@lazy remoteConfig
    }
}
