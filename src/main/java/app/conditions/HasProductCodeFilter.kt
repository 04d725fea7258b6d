/*
 * Passes when at least one of the condition's product codes appears in the stored
 * "userProductsContracted" array. It passes outright when no context is found.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.conditions.values.ConditionValues
import app.storage2.StorageRouter
import user.RememberedUser

class HasProductCodeFilter(
    val storage: StorageRouter
) : ConditionFilter() {
    override val id: String
        get() = "hasProductCode"

    override suspend fun meetCondition(
        context: ConditionContext,
        user: RememberedUser?
    ): Boolean {
        val context = context.findContext() ?: return true
        // Unlike the negated filter, a context that lists no product codes fails here.
        val productCodes = ConditionValues.productCodes(context) ?: return false

        for (productCode in productCodes) {
            val products = storage.getJsonObject("userProductsContracted")
                .getAsJsonArray("value")
            // Null entries are skipped and the others are lowercased. A missing array gives an
            // empty list, so no code can match.
            val productsList = products?.filterNot { it.isJsonNull }?.map { it.asString.lowercase() } ?: listOf()
            if (productsList.contains(productCode)) return true
        }
        // Reached when no code matched, including when the code list is empty.
        return false
    }
}
