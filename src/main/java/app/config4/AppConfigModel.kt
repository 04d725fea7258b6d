/*
 * Describes configuration environments; by default the list holds one environment with a default
 * id and a single web entry.
 */
package app.config4

data class AppConfigModel(
    val environments: List<AppConfigEnvironmentModel>? = listOf(
        AppConfigEnvironmentModel(
            web = mapOf("glomo" to "https://appassets.androidplatform.net/assets/www/index.html")
        )
    )
) {
    data class AppConfigEnvironmentModel(
        val id: String = "colombiaProdGoogle",
        val web: Map<String, String>
    )
}
