/*
 * Wraps an untyped feature map and reads typed values from it with safe casts, so a missing key or
 * a wrongly typed entry never throws. Boolean flags sit under featureFlagCollection as maps whose
 * "value" holds the flag. List sections are rebuilt into model objects, with empty strings, empty
 * lists or false for absent fields.
 */
package com.rensatec.glomohybrid.featureflags.domain.model

import androidx.annotation.Keep

@Keep
data class FeatureFlags(
  val features: Map<String, Any>,
) {
  /**
   * The cast checks only the outer Map type, because generics are erased. A missing or non-map
   * entry yields an empty map.
   */
  val featureFlagCollection: Map<String, Any>
    get() = features["featureFlagCollection"] as? Map<String, Any> ?: emptyMap()

  /**
   * This getter and the next three default to false: a missing flag, a non-map entry or a
   * non-Boolean value reads as off.
   */
  fun getLowCostFlag(): Boolean {
    val featureFlag = featureFlagCollection["glomo.login.lowcostOff"] as? Map<String, Any> ?: emptyMap()
    return featureFlag["value"] as? Boolean ?: false
  }

  fun getClientN2RefactorFlag(): Boolean {
    val featureFlag = featureFlagCollection["glomo.liteOnboarding.refactorN2"] as? Map<String, Any> ?: emptyMap()
    return featureFlag["value"] as? Boolean ?: false
  }

  fun getStandIn(): Boolean {
    val featureFlag = featureFlagCollection["glomo.standin.mode"] as? Map<String, Any> ?: emptyMap()
    return featureFlag["value"] as? Boolean ?: false
  }

  fun getCustomerLogins(): Boolean {
    val featureFlag = featureFlagCollection["glomo.login.customerLoginsIndicators"] as? Map<String, Any> ?: emptyMap()
    return featureFlag["value"] as? Boolean ?: false
  }

  /**
   * Here an absent flag, a non-map flag or an empty map counts as enabled. Only a present entry
   * with false or a non-Boolean value disables it: {} gives true, {"value": "yes"} gives false.
   */
  fun isSustainabilitySectionEnabled(): Boolean {
    val featureFlag = featureFlagCollection["glomo.sustainability.sustainabilitySection"] as? Map<String, Any> ?: emptyMap()
    return featureFlag.isEmpty() || (featureFlag["value"] as? Boolean ?: false)
  }

  fun isFidoEnabled(): Boolean {
    val featureFlag = featureFlagCollection["glomo.landing.fido"] as? Map<String, Any> ?: emptyMap()
    return featureFlag.isEmpty() || (featureFlag["value"] as? Boolean ?: false)
  }

  fun isTopUpEnabled(): Boolean {
    val featureFlag = featureFlagCollection["glomo.forceTouch.mobileTopUp"] as? Map<String, Any> ?: emptyMap()
    return featureFlag.isEmpty() || (featureFlag["value"] as? Boolean ?: false)
  }

  /**
   * Returns null for both a missing section and an empty one, so callers check only for null.
   */
  fun getLanding(): Map<String, Boolean>? {
    return (features["landingItems"] as? Map<String, Boolean>)?.takeIf { it.isNotEmpty() }
  }

  fun getKeepAlive(): Map<String, Boolean>? {
    return (features["keepAlive"] as? Map<String, Boolean>)?.takeIf { it.isNotEmpty() }
  }

  fun getAccessForeignIdCompatibility(): Map<String, Boolean>? {
    return (features["accessForeignIdCompatibility"] as? Map<String, Boolean>)?.takeIf { it.isNotEmpty() }
  }

  /**
   * Each sidebar entry becomes one MenuDataModel, and a missing id becomes "".
   */
  fun getMenuItems(): List<MenuDataModel> {
    val items = features["menuSidebarItems"] as? List<Map<String, Any?>> ?: emptyList()
    return items.map { item ->
      MenuDataModel(
        android = item["android"] as? List<String> ?: emptyList(),
        items = (item["items"] as? List<Map<String, Any?>>?: emptyList()).map { menuItem ->
          MenuItemDataModel(
            id = menuItem["id"] as? String ?: "",
            isEnabled = menuItem["isEnabled"] as? List<String> ?: emptyList(),
            isFeatured = menuItem["isFeatured"] as? List<String> ?: emptyList(),
            isHidden = menuItem["isHidden"] as? List<String> ?: emptyList()
          )
        }
      )
    }
  }

  fun getAkamaiItems(): List<AkamaiDataModel> {
    val items = features["akamaiItems"] as? List<Map<String, Any?>> ?: emptyList()
    return items.map { item ->
      AkamaiDataModel(
        url = item["url"] as? String ?: "",
        method = item["method"] as? String ?: "",
        users = item["users"] as? String ?: "",
        android = item["android"] as? List<String> ?: emptyList(),
        isActive = item["isActive"] as? Boolean ?: false
      )
    }
  }

  /**
   * Returns null when the section is absent. A key whose android entry is missing or not a list
   * maps to null.
   */
  fun getDisabledFeatureFlags(): Map<String, List<String>?>? {
    val items = features["disabledNativeFeatures"] as? Map<String, Map<String, Any?>>
    return items?.map { (key, value) ->
        key to value["android"] as? List<String>
      }?.toMap()
  }

}
