package app.conditions

import app.conditions.context.ConditionContext
import app.storage2.StorageRouter
import user.RememberedUser

/**
 * The "storageFlag:<key>" condition: met when the value stored under that key is true, as a
 * landing segment's condition is read (segments.SegmentResolver).
 */
class UpdateAdapter(
    val storage: StorageRouter
) : ConditionFilter() {
    override val id: String
        get() = "storageFlag"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        val matchedContext = findContext(context) ?: return true
        val key = matchedContext.conditions?.firstOrNull { it.startsWith("$id:") }?.substringAfter(":") ?: return false
        return storage.getJsonObject(key).get("value")?.asBoolean == true
    }
}
