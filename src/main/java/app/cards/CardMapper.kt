/*
 * Turns each content item of a landing section into a message card model, reading every field
 * through the MessageJsonHelpers readers and stamping each card with the section configuration's
 * url as id and its priority as section priority. An item survives only if the configuration url,
 * module type, both image fields and secondary text are present. The detail link and up to two
 * buttons are optional and are left out when incomplete. The host is prefixed to the image path to
 * build the illustration url.
 */
package app.cards

import aem.data.model.AEMContent
import app.config2.LandingSectionConfiguration
import mapping.ListMapper
import app.landing3.LandingMessageCardButtonModel
import app.landing3.LandingMessageCardIllustrationModel
import app.landing3.LandingMessageCardModel

/**
 * Implements ListMapper for card lists; the wildcard suppression keeps the element type exact when
 * the list type is seen from Java.
 */
class CardMapper(val host: String, val configuration: LandingSectionConfiguration) : MessageJsonHelpers(),
    ListMapper<List<@JvmSuppressWildcards LandingMessageCardModel>> {

    // Items missing a required field are skipped; an empty result is returned as null.
    override fun convert(list: AEMContent?): List<LandingMessageCardModel>? =
        list?.items?.mapNotNull { item ->
            val sectionUrl = configuration.url ?: return@mapNotNull null
            val elements = item.elements
            val moduleType = findStringValue("moduleType", elements) ?: return@mapNotNull null
            // The illustration needs both type and path; if either is missing the run block yields
            // null and the elvis below drops the whole item. The url is plain concatenation with
            // no separator added: host "cdn" and image "/a.png" give "cdn/a.png".
            val image = run {
                val imageType = findStringValue("imageType", elements) ?: return@run null
                val imageUrl = findStringValue("image", elements) ?: return@run null
                LandingMessageCardIllustrationModel(url = host + imageUrl, type = imageType)
            } ?: return@mapNotNull null
            val cardText = findStringValue("secondaryText", elements) ?: return@mapNotNull null
            // Content names and model slots are shifted: title feeds header, primaryText feeds
            // title, and the required secondaryText feeds description.
            val title = findStringValue("title", elements)
            val description = findStringValue("primaryText", elements)
            // The detail link has no style field in the content and always gets LINK_TEXT. It is
            // null when text, action or navigation type is missing, while deeplink params and
            // target profile may each be null.
            val detailButton = run {
                val text = findStringValue("detailButtonText", elements) ?: return@run null
                val action = findStringValue("detailButtonAction", elements) ?: return@run null
                val navigationType = findStringValue("detailButtonNavigationType", elements) ?: return@run null
                LandingMessageCardButtonModel(
                    text = text,
                    style = "LINK_TEXT",
                    action = action,
                    navigationType = navigationType,
                    navigationParams = findStringValue("detailButtonDeeplinkParams", elements),
                    targetProfile = findStringValue("detailButtonTargetProfile", elements),
                )
            }
            // Each numbered button needs text, style, action and navigation type; a missing one
            // drops only that button, not the card.
            val button1 = run {
                val text = findStringValue("button1Text", elements) ?: return@run null
                val style = findStringValue("button1Style", elements) ?: return@run null
                val action = findStringValue("button1Action", elements) ?: return@run null
                val navigationType = findStringValue("button1NavigationType", elements) ?: return@run null
                LandingMessageCardButtonModel(
                    text = text,
                    style = style,
                    action = action,
                    navigationType = navigationType,
                    navigationParams = findStringValue("button1DeeplinkParams", elements),
                    targetProfile = findStringValue("button1TargetProfile", elements),
                )
            }
            val button2 = run {
                val text = findStringValue("button2Text", elements) ?: return@run null
                val style = findStringValue("button2Style", elements) ?: return@run null
                val action = findStringValue("button2Action", elements) ?: return@run null
                val navigationType = findStringValue("button2NavigationType", elements) ?: return@run null
                LandingMessageCardButtonModel(
                    text = text,
                    style = style,
                    action = action,
                    navigationType = navigationType,
                    navigationParams = findStringValue("button2DeeplinkParams", elements),
                    targetProfile = findStringValue("button2TargetProfile", elements),
                )
            }
            // listOfNotNull keeps the order button1 then button2 and skips absent ones; an empty
            // list is stored on the model as null.
            val buttons = listOfNotNull(button1, button2)
            // Priority falls back to 0 when the field is absent.
            val itemPriority = parsePriority(elements)
            val condition = parseConditionValues(elements)
            val analytics = parseAnalytics(elements)
            val campaignName = findStringValue("epiCampaignName", elements)
            // The id takes the configuration url, while sectionPriority comes from the
            // configuration itself.
            LandingMessageCardModel(
                id = sectionUrl,
                sectionPriority = configuration.priority,
                type = moduleType,
                header = title,
                illustration = image,
                title = description,
                description = cardText,
                link = detailButton,
                buttons = buttons.ifEmpty { null },
                priority = itemPriority,
                conditions = condition,
                analytics = analytics,
                epiCampaignName = campaignName,
            )
        }?.ifEmpty { null }
}
