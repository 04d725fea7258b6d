package provider

/**
 * A row type that a content query reads (a calendar, an event).
 */
interface ContentEntity
