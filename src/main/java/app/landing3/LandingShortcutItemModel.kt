/*
 * Describes one landing shortcut with its route, label, image and priority; conditions overrides
 * the member declared by ConditionContext.
 */
package app.landing3

import app.conditions.context.ConditionContext

data class LandingShortcutItemModel(
    val route: String,
    val navigationType: String,
    val text: String,
    val image: String,
    val targetProfile: String?,
    val priority: Int,
    override val conditions: List<String>?,
    val analytics: Map<String, String>?,
    val epiCampaignName: String?
) : ConditionContext()
