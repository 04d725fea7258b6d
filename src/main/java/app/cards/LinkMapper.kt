/*
 * Turns each content item into a landing shortcut, reading fields through MessageJsonHelpers and
 * prefixing the host to the asset path to form the image url. Asset, link action, navigation type
 * and link text are required. Priority defaults to 0, while target profile, conditions, analytics
 * and campaign name may be null.
 */
package app.cards

import aem.data.model.AEMContent
import mapping.ListMapper
import app.landing3.LandingShortcutItemModel

class LinkMapper(val host: String) : MessageJsonHelpers(),
    ListMapper<List<@JvmSuppressWildcards LandingShortcutItemModel>> {

    // Items missing a required field are skipped; an empty result is returned as null.
    override fun convert(content: AEMContent?): List<LandingShortcutItemModel>? =
        content?.items?.mapNotNull { item ->
            val assetUrl = findStringValue("asset", item.elements)?.let { host + it } ?: return@mapNotNull null
            val linkAction = findStringValue("linkAction", item.elements) ?: return@mapNotNull null
            val navigationType = findStringValue("navigationType", item.elements) ?: return@mapNotNull null
            val linkText = findStringValue("linkText", item.elements) ?: return@mapNotNull null
            val priority = parsePriority(item.elements)
            val conditionList = parseConditionValues(item.elements)
            val linkTargetProfile = findStringValue("linkTargetProfile", item.elements)
            val analytics = parseAnalytics(item.elements)
            val campaignName = findStringValue("epiCampaignName", item.elements)

            // linkAction becomes the route and the image is the host-prefixed asset, so host "cdn"
            // plus "/i.png" gives "cdn/i.png".
            LandingShortcutItemModel(
                route = linkAction,
                navigationType = navigationType,
                text = linkText,
                image = assetUrl,
                targetProfile = linkTargetProfile,
                priority = priority,
                conditions = conditionList,
                analytics = analytics,
                epiCampaignName = campaignName
            )
        }?.ifEmpty { null }
}
