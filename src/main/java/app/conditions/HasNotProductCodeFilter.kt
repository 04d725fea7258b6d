/*
 * Passes only when none of the condition's product codes appears in the stored
 * "userProductsContracted" array. It also passes when there is no context or the condition lists
 * no product codes.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.conditions.values.ConditionValues
import app.storage2.StorageRouter
import user.RememberedUser

class HasNotProductCodeFilter(
    val storage: StorageRouter
) : ConditionFilter() {
    override val id: String
        get() = "hasNotProductCode"

    override suspend fun meetCondition(
        context: ConditionContext,
        user: RememberedUser?
    ): Boolean {
        val context = context.findContext() ?: return true
        // With no codes to exclude, nothing can fail the check.
        val productCodes = ConditionValues.productCodes(context) ?: return true

        for (productCode in productCodes) {
            val products = storage.getJsonObject("userProductsContracted")
                .getAsJsonArray("value")
            // Null entries are dropped and the rest are lowercased before matching. A missing
            // array gives an empty list, so the filter passes. Example: stored ["ABC"] becomes
            // ["abc"], so code "abc" matches and the result is false.
            val productsList = products?.filterNot { it.isJsonNull }?.map { it.asString.lowercase() } ?: listOf()
            if (productsList.contains(productCode)) return false
        }
        return true
    }
}
