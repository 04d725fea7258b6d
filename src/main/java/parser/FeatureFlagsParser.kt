package parser

import com.google.gson.Gson
import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags

/**
 * Reads the feature flags JSON object; its top-level keys are the flag groups.
 */
class FeatureFlagsParser {
    private val gson = Gson()

    @Suppress("UNCHECKED_CAST")
    fun parse(json: String?): FeatureFlags =
        FeatureFlags(gson.fromJson(json ?: "{}", Map::class.java) as Map<String, Any>? ?: emptyMap())

    fun toJson(flags: FeatureFlags): String = gson.toJson(flags.features)
}
