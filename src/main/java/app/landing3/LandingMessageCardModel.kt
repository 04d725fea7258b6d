/*
 * Describes one landing message card used as a landing section; id, sectionPriority and conditions
 * override inherited members, while illustration and description are required and most other
 * content is nullable.
 */
package app.landing3

import app.conditions.context.ConditionContext
import landing.sections.model.LandingSection

data class LandingMessageCardModel(
    override val id: String,
    override val sectionPriority: Int,
    val type: String,
    val header: String?,
    val illustration: LandingMessageCardIllustrationModel,
    val title: String?,
    val description: String,
    val link: LandingMessageCardButtonModel?,
    val buttons: List<LandingMessageCardButtonModel>?,
    val priority: Int,
    override val conditions: List<String>?,
    val analytics: Map<String, String>?,
    val epiCampaignName: String?
) : ConditionContext(), LandingSection
