package app.statesetup

/**
 * The side menu's items: each item's code (the id its menu entry is built with) and its name (the
 * page it opens, under which the menu settings list it and the web side is told of a tap), as
 * SlideMenuItemProvider and the menu item configurers build them.
 */
enum class MenuItemCategory(val code: Int, val message: String) {
    SECURITY_SETTINGS(2, "securitySettingsPrivacity"),
    ABOUT(3, "about"),
    CONTACT_BOOK(4, "contactsAgenda"),
    REWARDS(5, "reward"),
    CONTACT_US(6, "contactUsAssistance"),
    BILL_PAYMENTS(7, "billPaymentsLanding"),
    OFFICE(8, "atmLocator"),
    SETTINGS(9, "settings"),
    FREQUENT_OPERATIONS(10, "frequentOperations"),
    INTERNATIONAL_TRANSFER_HISTORICAL(11, "internationalTransferHistorical"),
    QR_SCANNER(12, "qrScanner"),
    PAYMENT_QR(13, "ocCashZoneRedeban"),
    TAX_CERTIFICATES(14, "taxCertificates"),
}
