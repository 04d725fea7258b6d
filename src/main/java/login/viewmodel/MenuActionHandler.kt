package login.viewmodel

/**
 * Takes the actions of the login screen's menu.
 */
interface MenuActionHandler
