package app.conditions.values

import app.conditions.context.ConditionContext

/** The values that a context's condition entries carry after their name and ':'. */
object ConditionValues {

    /**
     * The product codes of the context's product-code condition ("hasProductCode:A,B" or
     * "hasNotProductCode:A,B"), lowercased as the stored products are compared; null without one.
     */
    fun productCodes(context: ConditionContext): List<String>? =
        context.conditions
            ?.firstOrNull { it.substringBefore(":").endsWith("ProductCode") && it.contains(":") }
            ?.substringAfter(":")
            ?.split(",")
            ?.map { it.trim().lowercase() }
            ?.filter { it.isNotEmpty() }
            ?.takeIf { it.isNotEmpty() }
}
