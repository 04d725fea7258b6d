/*
 * Implements MenuFactory by describing the side menu declaratively. It builds a profile header
 * with two sub-items, a logout header entry, and a list of navigation entries. Each entry gets a
 * string subtitle key, a drawable resource, a localised title and a visibility preset. Several
 * presets are imported under per-item alias names. Only createMenu depends on the caller's
 * UserMenu; the other builders use the Context just to resolve strings.
 */
package com.rensatec.slidemenuview

import android.content.Context
import consent.config.ConsentBuilder
import consent.config.VisibilityState
import consent.config.Visibility
import menubuilder.headerMenuItem
import menubuilder.headerSubItem
import app.navigation3.IconNavItem
import app.menu3.ClickAction
import app.menu3.UserMenu
import app.menu4.MenuFactory
import app.statesetup.EnabledAllStatesE as AboutMenuStates
import app.statesetup.DisabledDisabledEnabledStatesB as BillPaymentsMenuStates
import app.statesetup.HiddenHiddenEnabledStatesB as ContactBookMenuStates
import app.statesetup.EnabledAllStatesD as ContactUsMenuStates
import app.statesetup.HeaderSubItemBuilder
import app.statesetup.EnabledAllStatesC as OfficeMenuStates
import app.statesetup.HiddenHiddenEnabledStatesA as PaymentQrMenuStates
import app.statesetup.EnabledAllStatesB as RewardsMenuStates
import app.statesetup.DisabledDisabledEnabledStatesA as SecuritySettingsMenuStates
import app.statesetup.EnabledAllStatesA as SettingsMenuStates

class SlideMenuItemProvider : MenuFactory {

    override fun createMenu(
        context: Context,
        userMenu: UserMenu,
    ) = headerMenuItem {
        name = "profile"

        firstSettings = headerSubItem(ProfileHeaderSubItemBlock(context))

        // The account-type sub-item is ENABLED only when the menu state is PRIVATE and the profile
        // selector is active. Any other combination, such as a PRIVATE menu with the selector off,
        // yields HIDDEN.
        val isEnabled = userMenu.menuType.state == Visibility.PRIVATE && userMenu.isProfileSelectorActive
        val status = if (isEnabled) VisibilityState.ENABLED else VisibilityState.HIDDEN

        // Matching is exact and case-sensitive: a userType of "enterprise" picks the enterprise
        // label, while "Enterprise" falls through to the default label.
        val accountType = when (userMenu.userType) {
            "enterprise" -> context.getString(R.string.ui_menu_user_type_selector_enterprise)
            else -> context.getString(R.string.ui_menu_user_type_selector_default)
        }

        // The status computed above applies to this sub-item only and is separate from the preset
        // that configure applies to the header below.
        secondSettings = headerSubItem(HeaderSubItemBuilder(title = accountType, state = status))

        // Applies SecondaryMenuStatesBlock to the profile header itself, after both sub-items have
        // been assigned.
        configure(SecondaryMenuStatesBlock)
    }

    /**
     * Builds the logout entry; HiddenEnabledMenuStatesBlock keeps it hidden unless a user is
     * logged in.
     */
    override fun createHeader(context: Context): IconNavItem =
        ConsentBuilder.build {
            subtitle = "logout"
            count = R.drawable.ic_menu_get_in
            setTitle(context.getString(R.string.ui_menu_logout))
            configure(HiddenEnabledMenuStatesBlock)
        }
    
    /**
     * Returns a new mutable list on each call, so a caller that reorders or extends it does not
     * affect later calls. Entries appear in declaration order, which does not follow their
     * priority values (9, 2, 7, 13, 5, …). The four configurer-based entries take their fields
     * from configurer classes given the same Context.
     */
    override fun createItems(context: Context) =
        mutableListOf(
            ConsentBuilder.build {
                // Across the inline entries, priorities 2 through 9 and 13 are each used once, so
                // no two inline entries share a priority.
                priority = 9
                subtitle = "settings"
                count = R.drawable.ic_menu_settings
                setTitle(context.getString(R.string.ui_menu_configuration))
                configure(SettingsMenuStates)
            },
            ConsentBuilder.build {
                priority = 2
                subtitle = "securitySettingsPrivacity"
                count = R.drawable.ic_menu_lock
                setTitle(context.getString(R.string.ui_menu_security_settings))
                configure(SecuritySettingsMenuStates)
            },
            ConsentBuilder.build {
                priority = 7
                subtitle = "billPaymentsLanding"
                count = R.drawable.ic_menu_pay_sheet_dollar
                setTitle(context.getString(R.string.ui_menu_bill_payments))
                configure(BillPaymentsMenuStates)
            },
            ConsentBuilder.build {
                priority = 13
                subtitle = "ocCashZoneRedeban"
                count = R.drawable.ic_menu_receive_money_dollar
                setTitle(context.getString(R.string.ui_menu_payment_qr))
                // This is the only inline entry that sets mode, to PRIVATE_PAGE; the others keep
                // whatever value ConsentBuilder starts with.
                mode = ClickAction.PRIVATE_PAGE
                configure(PaymentQrMenuStates)
            },
            ConsentBuilder.build {
                priority = 5
                subtitle = "reward"
                count = R.drawable.ic_menu_puntos_y_promociones
                setTitle(context.getString(R.string.ui_menu_rewards_landing))
                configure(RewardsMenuStates)
            },
            ConsentBuilder.build(TaxCertificatesMenuItemConfigurer(context)),
            ConsentBuilder.build(QrScannerMenuItemConfigurer(context)),
            ConsentBuilder.build(FrequentOperationsMenuItemConfigurer(context)),
            ConsentBuilder.build(InternationalTransferHistoricalMenuItemConfigurer(context)),
            ConsentBuilder.build {
                priority = 4
                subtitle = "contactsAgenda"
                count = R.drawable.ic_complains_book
                setTitle(context.getString(R.string.ui_menu_contact_book))
                configure(ContactBookMenuStates)
            },
            ConsentBuilder.build {
                priority = 8
                subtitle = "atmLocator"
                count = R.drawable.ic_menu_branch
                setTitle(context.getString(R.string.ui_menu_office))
                configure(OfficeMenuStates)
            },
            ConsentBuilder.build {
                priority = 6
                subtitle = "contactUsAssistance"
                count = R.drawable.ic_menu_telephone
                setTitle(context.getString(R.string.ui_menu_contact_us))
                configure(ContactUsMenuStates)
            },
            ConsentBuilder.build {
                priority = 3
                subtitle = "about"
                count = R.drawable.ic_menu_info
                setTitle(context.getString(R.string.ui_menu_about))
                configure(AboutMenuStates)
            },
        )
}
