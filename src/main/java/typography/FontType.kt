package typography

/**
 * Where a currency format puts its symbol: each placement is one object that subclasses this
 * (app.notifications.data's RegularTypeface and BoldTypeface).
 */
abstract class FontType
