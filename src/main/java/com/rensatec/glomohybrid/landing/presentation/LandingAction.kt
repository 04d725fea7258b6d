/*
 * Defines every input the landing screen can act on as one closed set of values, so a `when` over
 * LandingAction can cover all cases without an else branch. Inputs with no data are singleton data
 * objects; the rest are data classes, so two actions with equal fields compare equal.
 */
package com.rensatec.glomohybrid.landing.presentation

import app.landing2.LandingLink
import app.navigation3.IconNavItem
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.base.models.ShortcutModel
import snackbar.SnackbarSpec
import landing.LandingHost

sealed class LandingAction {
  /**
   * Resume and cancel form a pair of choices for the same pending navigation.
   */
  data object ResumePendingNavigation : LandingAction()

  data object CancelPendingNavigation : LandingAction()

  data object LoginButtonTap : LandingAction()

  data object EnterpriseLogin : LandingAction()

  data object LoadProfile : LandingAction()

  data object ChangeUserTap : LandingAction()

  data class PerformChangeUser(val params: LandingHost) : LandingAction()

  data class UpdateApp(val packageId: String) : LandingAction()

  data class SectionItemTap(val id: String, val param: String) : LandingAction()

  data class ShortcutItemTap(val id: String) : LandingAction()

  data class OpenLink(
    val link: LandingLink,
    val analyticsFlow: String?,
  ) : LandingAction()

  data class SnackBarReceived(val config: SnackbarSpec) : LandingAction()

  /**
   * Only needLogin must be given; deep link, route and payload all default to null.
   */
  data class Notification(
    val needLogin: Boolean,
    val deepLink: DeepLinkModel? = null,
    val route: String? = null,
    val payload: Any? = null,
  ) : LandingAction()

  /**
   * Unlike Notification, needLogin defaults to true here, so a shortcut built without arguments
   * counts as needing login.
   */
  data class Shortcut(
    val needLogin: Boolean = true,
    val shortcut: ShortcutModel? = null,
    val route: String? = null,
    val payload: Any? = null,
  ) : LandingAction()

  data class MenuItemTap(val item: IconNavItem) : LandingAction()
}
