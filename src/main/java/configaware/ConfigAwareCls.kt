package configaware

/**
 * The common type of the configuration-aware definitions of app.di6.AppModules4 (the menu's,
 * the flag manager's and the entry's); app.di6.AppModules4's CardsService takes them all.
 */
interface ConfigAwareCls
