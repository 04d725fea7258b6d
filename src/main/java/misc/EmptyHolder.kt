package misc

/**
 * Open with no members so subclasses can use it as a plain base type.
 */
open class EmptyHolder
